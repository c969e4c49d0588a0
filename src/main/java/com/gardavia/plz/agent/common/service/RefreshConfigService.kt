/*
 * Fetches the configuration list from the server in the background, stores each entry through
 * GreenDaoManage, and then stops itself. Each start runs getConfig, whose coroutine ends by
 * posting an empty message to handler from its finally block. That means stopSelf is reached after
 * a successful save, when no API instance is available, and after an exception alike. saveAddress
 * walks a nested address tree recursively, storing each parent before its children.
 */
package com.gardavia.plz.agent.common.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.network.api.CommApi

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshConfigService : Service() {

    companion object {
        private val TAG = RefreshConfigService::class.java.simpleName
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Every start triggers a fresh fetch. Overlapping starts each launch their own coroutine, and
     * each one later asks the service to stop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        getConfig()
        return super.onStartCommand(intent, flags, startId)
    }


    private fun getRegion() {
        val params: MutableMap<String, Any> = hashMapOf<String, Any>().apply {
            put("id", 100000)
            put("state", 3)
            put("level", 4)
        }
        GlobalScope.launch {
        }
    }

    /**
     * A null list stores nothing but still logs. Recursion depth follows how deeply address lists
     * are nested.
     */
    private fun saveAddress(entities: List<AddressEntity>?) {
        entities?.forEach { it ->
            GreenDaoManage.getInstance().insertOrReplaceAddress(it)
            if (it.address != null) {
                val address: List<AddressEntity> = it.address
                saveAddress(address)
            }
        }
        Log.i(TAG, "地址信息保存成功")
    }

    // Stops the service once a message arrives
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            stopSelf()

        }
    }

    private fun getConfig() {
        val params: MutableMap<String, Any> = hashMapOf()
        GlobalScope.launch {
            try {
                // A null API instance returns from the coroutine early, but the finally block
                // below still runs and stops the service.
                val result: HttpResponse<List<ConfigEntity>> = CommApi.getInstance()?.configList(params) ?: return@launch
            val configEntity: List<ConfigEntity>? = result.get<List<ConfigEntity>>()
                configEntity?.let {
                    saveConfigData(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Stopping goes through the handler, so stopSelf runs on the thread that handler
                // was created on rather than on the coroutine's worker thread.
                handler.sendEmptyMessage(0)
            }
        }
    }

    private fun saveConfigData(it: List<ConfigEntity>) {
        it.forEach {
            GreenDaoManage.getInstance().insertOrReplaceConfig(it)
        }
        Log.i(TAG, "配置文件保存成功")
    }
}
