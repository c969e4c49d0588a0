/*
 * Shows a user's bank cards in a paged, pull-to-refresh list and hands the chosen card back to the
 * calling screen. onBindView reads the user id from the intent, sets up the title bar and adapter,
 * and loads the first page. setListener then adds the add-card action and the refresh and
 * load-more handlers, which change page before calling loadData. loadData fetches the current page
 * and either replaces or extends mBankList, the list the adapter also holds. The right title
 * action returns whatever mAdapter reports as select.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.wallet.BankAdapter
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_bank_manage.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 银行卡管理页面
 */
class BankManageActivity : BaseActivity() {

    private var userId: String? = null
    private var mBankList: MutableList<UserBankInfoEntity> = mutableListOf()
    private var mAdapter: BankAdapter? = null
    var page = 1

    override fun getLayout(): Int = R.layout.activity_bank_manage

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // userId becomes an empty string when the extra is absent or null, so it is never null
        // after this line, and loadData always adds a userId entry to its query.
        userId = if (intent.hasExtra("BUNDLE_USER_ID")) intent.getStringExtra("BUNDLE_USER_ID") ?: "" else ""

        titleBar.visible()
        titleBar.centerTextView?.text = "卡片管理"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }

        titleBar.leftImageButton.click {
            finish()
        }

        titleBar.rightTextView.text = "选择"
        titleBar.rightTextView.setOnClickListener {
            // Without a selection the user gets a toast and the screen stays open; with one, the
            // card goes back under BUNDLE_BANK with RESULT_OK.
            if (mAdapter?.select == null) {
                toast("请选择银行卡")
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("BUNDLE_BANK", mAdapter?.select)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mBankListRv.layoutManager = LinearLayoutManager(this)
        mAdapter = BankAdapter(R.layout.item_bank_list, mBankList)
        mBankListRv.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            mBankList.forEach {
                it.isChoosed = false //取消选中
            }
            val item = mBankList.get(position)
            item.isChoosed = false == item.isChoosed
            mAdapter?.notifyDataSetChanged()
        }
        loadData()
        setListener()
    }

    private fun setListener() {
        //添加银行卡
        tvAddBank.setOnClickListener {

            startActivity<BindBankCardActivity>("BUNDLE_USER_ID" to userId)
        }

        mBankRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // After a 500 ms delay, page goes up before loadData runs, so going from 1 to 2
                // makes the next request ask for pageNum 2.
                mBankRefreshLayout.postDelayed({
                    page++
                    loadData()
                    refreshLayout.finishLoadMore()
                }, 500)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Setting page back to 1 makes loadData clear the list before it adds the fresh
                // results.
                mBankRefreshLayout.postDelayed({
                    page = 1
                    loadData()
                    refreshLayout.finishRefresh()
                }, 500)
            }
        })
    }


    fun loadData() {
        lifecycleScope.launch {
            try {
                val query = HashMap<String, Any>()
                // userId travels in its own map, passed separately from the paging map.
                userId?.let {
                    query["userId"] = it
                }
                // Each request asks for 20 rows, ordered by id in descending order.
                val hashMapOf = mapOf(
                    "pageNum" to page,
                    "pageSize" to 20, "orderByColumn" to "id", "isAsc" to "desc"
                )

                val response = UserCommApi.queryUserBankInfo(hashMapOf, query)
                val listWrap: ListWrap<UserBankInfoEntity>? = response.get()
                listWrap?.let {
                    //刷新后 清空list
                    if (page == 1) mBankList.clear()
                    // Pages after the first are appended, so page 3 adds its 20 rows after the 40
                    // already shown.
                    mBankList.addAll(listWrap.list)
                    mAdapter?.setList(mBankList)
                    mAdapter?.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                // Any failure in the request or its parsing shows the wrapped message, and the
                // list is left unchanged.
                toast(e.wrap().message)
            }
        }
    }
}
