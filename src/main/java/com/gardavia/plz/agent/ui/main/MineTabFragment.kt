/*
 * Shows the signed-in user's card above a menu in which each row is paired with the action its
 * click runs. onBindView hands the row items to the adapter and, on a click, runs the action at
 * the same index. showUser paints the card from the cached App.mUserInfoEntity. loadUserInfo
 * replaces that cache from the server and repaints. It runs at bind time and again on each sticky
 * RefreshUserInfoEvent once the view exists. The invite row opens a share popup whose listener is
 * this fragment, and shareToQQ sends the invitation through the Tencent SDK.
 */
package com.gardavia.plz.agent.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mine.MineItemAdapter
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.ShareUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.entity.mine.MineItem
import com.google.gson.Gson
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.BaseFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mine tab: the signed-in user's card and the menu of the user's own screens, with the
 * invite-friends share.
 */
class MineTabFragment : BaseFragment(), ShareUtils.OnShareListener {

    /**
     * Created in onBindView with this fragment as its listener, so its results arrive in onCancel,
     * onComplete and onError below; it is released in onDestroy.
     */
    var mShareUtils: ShareUtils? = null
    var mShareBitmap: Bitmap? = null
    var mExtarFlag = 0

    /** Menu rows and what each opens: a screen by class name, a fragment in SingleFmActivity, a route, or an action. */
    private val menu: List<Pair<MineItem, () -> Unit>> by lazy {
        // Built on first access, which is in onBindView; the list order is the row order on
        // screen.
        listOf(
            MineItem(R.mipmap.ic_mine_house, "我的房源") to { hosted("$USER.storeManage.StoreManageFragment") },
            MineItem(R.mipmap.ic_mine_library, "房源库") to { hosted("$USER.storeManage.HouseManageFragment") },
            MineItem(R.mipmap.ic_mine_spreading, "推广中") to { hosted("$USER.storeManage.SpreadingHouseManageFragment") },
            MineItem(R.mipmap.ic_mine_meal, "房源套餐") to { route(ARouterConfig.MODULE_USER_SHOP_OFFICE_MEALS) },
            MineItem(R.mipmap.ic_mine_recharge, "钱包充值") to { screen("$USER.wallet.PayWayActivity") },
            MineItem(R.mipmap.ic_mine_flow, "钱包明细") to { hosted("$USER.wallet.WalletFlowFragment") },
            MineItem(R.mipmap.ic_mine_bank, "银行卡") to { screen("$USER.wallet.BankManageActivity") },
            MineItem(R.mipmap.ic_mine_team, "我的团队") to { team() },
            MineItem(R.mipmap.ic_mine_adviser, "招商顾问") to { screen("$USER.consultant.ConsultantMyMallActivity") },
            MineItem(R.mipmap.ic_mine_report, "客户报备") to { screen("$USER.consultant.ConsultantReportActivity") },
            MineItem(R.mipmap.ic_mine_stationing, "驻场管理") to { screen("$USER.stationing.StationingReportActivity") },
            MineItem(R.mipmap.ic_mine_realname, "实名认证") to { screen("$USER.RealNameAuthActivity") },
            MineItem(R.mipmap.ic_mine_enterprise, "企业认证") to { screen("$USER.EnterpriseAuthActivity") },
            MineItem(R.mipmap.ic_mine_points, "我的积分") to { screen("$USER.IntegralManageActivity") },
            MineItem(R.mipmap.ic_mine_violation, "违规信息") to { hosted("com.gardavia.plz.agent.ui.mall.TipOffFragment") },
            MineItem(R.mipmap.ic_mine_password, "修改密码") to { screen("$USER.ChangePasswordActivity") },
            MineItem(R.mipmap.ic_mine_phone, "更换手机号") to { screen("$USER.ChangeBind1Activity") },
            MineItem(R.mipmap.ic_mine_address, "修改地址") to { screen("$USER.ChangeLocationActivity") },
            MineItem(R.mipmap.ic_mine_invite, "邀请好友") to { invite() },
            MineItem(R.mipmap.ic_mine_setting, "设置") to { screen("$USER.SettingActivity") }
        )
    }

    override fun getLayout() = R.layout.fragment_tab_mine

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // Passing this fragment makes it the share listener, which is why the class implements
        // ShareUtils.OnShareListener.
        mShareUtils = ShareUtils.getInstance(currentActivity, this)
        mShareBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_splash_logo)
        // The adapter gets the items in menu's order, so an adapter position is also an index into
        // menu.
        val adapter = MineItemAdapter(ArrayList(menu.map { it.first }))
        // The click handler indexes menu with the adapter position, so the adapter must show
        // exactly menu's rows in the same order; reordering a row keeps its icon, title and action
        // together because they form one Pair.
        adapter.setOnItemClickListener { _, _, position ->
            // Every entry is the signed-in user's own.
            if (App.getContext().isLogin(true)) menu[position].second()
        }
        view.findViewById<RecyclerView>(R.id.rvMine).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.llUserCard).click(LoginCheckClick)
        // The card is painted from the cached user first, so it is not blank while the fetch below
        // is in flight; with no login it shows the sign-in prompts.
        showUser()
        // The fetch starts only with a login; a signed-out card stays on its placeholders.
        if (App.getContext().isLogin()) loadUserInfo()
    }

    private fun showUser() {
        // lifecycleScope belongs to the fragment, not its view, so a fetch can finish after the
        // view is gone; the method then returns without touching anything.
        val view = view ?: return
        val user = App.mUserInfoEntity
        val login = App.getContext().isLogin()
        view.findViewById<TextView>(R.id.tvUserName).text = if (login) user.getUserNameStr() else "登录/注册"
        view.findViewById<TextView>(R.id.tvUserMobile).text = if (login) user.mobile else "登录后查看更多"
        // Signed-out cards show an empty balance rather than a stale figure.
        view.findViewById<TextView>(R.id.tvBalance).text = if (login) "余额 ${user.balance}" else ""
        // The avatar is loaded whether or not a user is signed in, with img_user_avatar passed for
        // both fallback images.
        view.findViewById<ImageView>(R.id.ivAvatar).load(currentActivity, user.avatar, R.mipmap.img_user_avatar, R.mipmap.img_user_avatar, true)
    }

    /** Fetches the signed-in user from the server and keeps it as the app's user. */
    private fun loadUserInfo() {
        lifecycleScope.launch {
            try {
                // A null CommApi.instance throws here, is caught below, and ends as a toast.
                val user = CommApi.instance!!.getUserInfo(hashMapOf()).get()
                // The steps run in order: save the JSON to preferences, replace the in-memory
                // user, then repaint. If saving throws, the cached user and the card keep their
                // old values.
                SharedPreferenceManager.getInstance().saveUserInfo(currentActivity, Gson().toJson(user))
                App.mUserInfoEntity = user
                showUser()
            } catch (e: Exception) {
                // A cancellation, such as the fragment being destroyed mid-request, is rethrown so
                // that it ends the coroutine quietly instead of showing an error toast.
                if (e is CancellationException) throw e
                toast(e.wrap().message)
            }
        }
    }

    /** Posted (sticky) after a login, a payment or a verification changed the user. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshUserInfo(event: RefreshUserInfoEvent) {
        // A sticky event is also delivered when the subscriber registers, so an event posted
        // earlier still triggers a fetch. Without a view, nothing runs here, because onBindView
        // starts its own fetch.
        if (isViewCreated && App.getContext().isLogin()) loadUserInfo()
    }

    private fun screen(className: String) {
        // The activity is named by a string, so a wrong name fails only when started, with
        // ActivityNotFoundException.
        startActivity(Intent().setClassName(currentActivity, className))
    }

    /** The departments of the user's own group, with the user's role in it. */
    private fun team() {
        // Only the user's first group is used; a user with no groups gives null.
        val group = App.mUserInfoEntity.groupInfoList?.firstOrNull()
        // With no group, the screen gets an empty group id and role type 3.
        startActivity(Intent().setClassName(currentActivity, "$USER.group.NewDepListActivity")
            .putExtra("BUNDLE_GROUP_ID", group?.groupId.orEmpty())
            .putExtra("BUNDLE_ROLE_TYPE", group?.roleType ?: 3))
    }

    private fun hosted(fragmentName: String) {
        // SingleFmActivity receives the fragment's class name under PARAMS_NAME.
        startActivity(Intent(currentActivity, SingleFmActivity::class.java).putExtra(SingleFmActivity.PARAMS_NAME, fragmentName))
    }

    private fun route(path: String) {
        ARouter.getInstance().build(path).navigation(currentActivity)
    }

    /** Invites friends to the app: WeChat mini-program card, WeChat moments or QQ. */
    private fun invite() {
        // A missing user id becomes an empty inviter value in both links.
        val userId = App.mUserInfoEntity.userId.orEmpty()
        // The stored server address is joined directly to share/invite, so it must end with a
        // slash.
        val shareUrl = SharedPreferenceManager.getInstance().getString(currentActivity, SharedPreferenceManager.KEY_SERVER) + "share/invite?inviter=$userId"
        // currentActivity must be an AppCompatActivity, or this cast throws. The same web link is
        // passed twice.
        PopupManager.showSharePopup(currentActivity as AppCompatActivity,
            InviteShareListener("pages/index/index?inviter=$userId", shareUrl, shareUrl, this))
    }

    /** Shares the invitation to QQ; the QQ SDK answers through the listener. */
    fun shareToQQ(activity: Activity, title: String, url: String, summary: String, extarFlag: Int) {
        val params = Bundle().apply {
            putString("title", title)
            putString("targetUrl", url)
            putString("summary", summary)
            putString("appName", getString(R.string.app_name))
            putInt("req_type", 1)
            // cflag carries the caller's extarFlag unchanged.
            putInt("cflag", extarFlag)
        }
        // If App.getTencent() returns null, nothing is shared and no toast appears.
        App.getTencent()?.shareToQQ(activity, params, object : IUiListener {
            override fun onComplete(response: Any?) = toast("分享成功")
            override fun onError(e: UiError?) = toast("分享失败")
            override fun onCancel() = toast("用户取消分享")
        })
    }

    /**
     * Cancelled and completed shares from ShareUtils are ignored; only errors are toasted.
     */
    override fun onCancel() {}

    override fun onComplete(obj: Any?) {}

    override fun onError(msg: String?) {
        toast(msg)
    }

    override fun onDestroy() {
        mShareUtils?.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The package prefix for the user-module class names used by the menu rows.
         */
        private const val USER = "com.gardavia.plz.agent.user.ui"
    }
}
