/*
 * Keeps the device's latest location in shared preferences. onStartCommand creates a fresh Baidu
 * LocationClient that reports every 60 seconds, and the inner LocationListener turns each fix into
 * a LocationEntity saved as JSON under one key. mLocationClient holds the single client, which is
 * torn down before each restart and in onDestroy. On Android O and above the service runs in the
 * foreground with a bare notification.
 */
package com.gardavia.plz.agent.common.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.google.gson.Gson
import com.gardavia.plz.agent.common.R
import com.gardavia.plz.agent.common.entity.location.LocationEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager

class LocationService : Service() {
    //定位相关
    private val locationListener =
        LocationListener()
    /**
     * Null until the first start and again after onDestroy.
     */
    private var mLocationClient: LocationClient? = null

    /**
     * Channel id for the foreground notification created in onCreate.
     */
    private val CHANNEL_ID_STRING = "service_02"

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below Android O no channel or foreground notification is set up, so the service runs as
        // an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    CHANNEL_ID_STRING,
                    this.getString(R.string.app_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            manager.createNotificationChannel(channel)
            val notification =
                Notification.Builder(applicationContext, CHANNEL_ID_STRING).build()
            // Uses notification id 1, with a notification built without title or content.
            startForeground(1, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Releases any client from an earlier start, so repeated starts do not leave several
        // clients reporting to the same listener.
        mLocationClient?.unRegisterLocationListener(locationListener)
        mLocationClient?.stop()
        mLocationClient = LocationClient(applicationContext)
        mLocationClient?.registerLocationListener(locationListener)
        val option = LocationClientOption()
        // Address and new reverse-geocoding output are requested so each fix carries province,
        // city, district and street.
        option.setIsNeedAddress(true)
        option.setNeedNewVersionRgc(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // The scan span is in milliseconds: 60 * 1000 = 60000, one location request per minute.
        option.setScanSpan(60 * 1000)
        mLocationClient?.setLocOption(option)
        mLocationClient?.start()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        mLocationClient?.unRegisterLocationListener(locationListener)
        mLocationClient?.stop()
        mLocationClient = null
        super.onDestroy()
    }

    /**
     * Declared inner so it can pass the service as the context for SharedPreferenceManager.
     */
    inner class LocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val locationEntity = LocationEntity()
            locationEntity.province = location.province
            locationEntity.city = location.city
            locationEntity.district = location.district
            locationEntity.country = location.country
            locationEntity.latitude = location.latitude
            locationEntity.longitude = location.longitude
            locationEntity.street = location.street
            val locationJson = Gson().toJson(locationEntity)
            // Each fix overwrites the previous JSON under SHARED_P_KEY_LOCATION, so only the
            // latest location is kept.
            SharedPreferenceManager.getInstance().saveString(
                this@LocationService,
                "SHARED_P_KEY_LOCATION",
                locationJson
            )
            Log.i("baidu_tag", "定位成功：$locationJson")
        }
    }

}
