package com.gardavia.plz.agent.ui.mall

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mall.FormatPercentAdapter
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.databinding.ActivityMallDetailBinding
import com.gardavia.plz.agent.entity.mall.MallDetailEntity
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.ui.common.ShareBaseDbActivity
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 商场详情: the mall's pictures, figures and labels, its store manager (chat, call, report a
 * customer), the latest store news, the map to the nearby facilities, the industry mix, the hot
 * ranking and the publisher. Sharing offers the mini-program card, a poster with the mall's QR code
 * to Moments, and QQ. Opened with BUNDLE_MALL_ID (and BUNDLE_CNT_TYPE through the route).
 */
class MallDetailActivity : ShareBaseDbActivity<ActivityMallDetailBinding>() {

    /** Filled by the route's injector from BUNDLE_CNT_TYPE: the detail call then counts a view. */
    var cntType: Boolean = false

    var mallId: String? = null

    var mallDetail: MallDetailEntity? = null

    var mBaiDuMap: BaiduMap? = null

    var mFormatPercentAdapter: FormatPercentAdapter? = null

    /** The first store manager of the mall, once loaded (a field: getStoreManager() loads it). */
    @JvmField
    var storeManager: StoreManagerEntity? = null

    /** The QR code on the share poster. */
    var ivQrcode: ImageView? = null

    /** The poster shared to Moments: cover, title, rent, area, labels and the QR code. */
    private var sharePoster: View? = null

    /** The mall's cover, as the thumbnail of the mini-program card. */
    private var shareThumb: Bitmap? = null

    override fun getLayout() = R.layout.activity_mall_detail

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView.text = "商场详情"
            leftImageButton.click { finish() }
            rightImageButton.visible()
            rightImageButton.setImageResource(R.mipmap.ic_share_mini)
            rightImageButton.click { share() }
        }
        mallId = intent.getStringExtra("BUNDLE_MALL_ID")
        mBaiDuMap = binding.mapView.map

        binding.llPicView.click { openPictures() }
        binding.ivCover.click { openPictures() }
        binding.llMore.click { startActivity<MallDetailMoreActivity>("BUNDLE_MALL_ID" to mallId) }
        binding.llNews.click { startActivity<SpotManagerNewsActivity>("BUNDLE_MALL_ID" to mallId) }
        binding.llAgentInfo.click {
            mallDetail?.userInfo?.userId?.let { agentId ->
                ARouter.getInstance().build(ARouterConfig.ACTIVITY_AGENT_INFO)
                    .withString("BUNDLE_AGENT_ID", agentId)
                    .navigation(this)
            }
        }

        lifecycleScope.launch { loadMallDetail() }
        lifecycleScope.launch { loadHotRank() }
    }

    /** The gallery of all the mall's pictures and its video. */
    private fun openPictures() {
        mallDetail?.let { startActivity<MallDetailPicNewActivity>("BUNDLE_MALL_DETAIL" to it) }
    }

    /** The store manager panel; ends by loading the store news. */
    fun getStoreManager() {
        lifecycleScope.launch { loadStoreManager() }
    }

    /** The latest news of the mall's store manager, in the news panel. */
    fun getMallNews() {
        lifecycleScope.launch {
            try {
                val news = MallCommApi.querySpotNewsByPage(
                    mapOf("pageNo" to 1, "pageSize" to 1),
                    mapOf("storeId" to mallId)
                ).get()?.list?.firstOrNull()
                showNews(news)
            } catch (e: Exception) {
                showNews(null)
            }
        }
    }

    private fun showNews(news: NewsDynamicEntity?) {
        if (news == null) {
            binding.tvNoNews.visible()
            binding.ivNewsAvatar.gone()
            binding.tvNewsTime.gone()
            binding.tvNewsContent.gone()
            return
        }
        binding.tvNoNews.gone()
        binding.ivNewsAvatar.visible()
        binding.tvNewsTime.visible()
        binding.tvNewsContent.visible()
        binding.ivNewsAvatar.load(currentActivity, news.spotAvatar, R.mipmap.img_user_100, R.mipmap.img_user_100, true, true)
        binding.tvNewsTime.text = "${news.spotName.orEmpty()}  ${news.updateTimeStr}"
        binding.tvNewsContent.text = if (TextUtils.isEmpty(news.title)) news.content else news.title
    }

    /** The nearby facilities around the mall, with its store manager for a chat from there. */
    fun jumpToNearMatching(lat: Double, lng: Double, detail: MallDetailEntity) {
        val extras = arrayListOf<Pair<String, Any?>>(
            "BUNDLE_LAT" to lat,
            "BUNDLE_LNG" to lng,
            "BUNDLE_MALL_TITLE" to detail.title.orEmpty(),
            "BUNDLE_MALL_ADDRESS" to detail.address.orEmpty()
        )
        storeManager?.let { extras.add("BUNDLE_MALL_STORE_MANAGER" to it) }
        startActivity<NearbyMatchingActivity>(*extras.toTypedArray())
    }

    fun jumpToChat(id: String, name: String) {
        ARouterUtils.navigationToChat(id, name)
    }

    fun callStoreManager(manager: StoreManagerEntity) {
        if (TextUtils.isEmpty(manager.spotTel)) {
            toast("手机号码不正确")
        } else {
            PhoneUtil.callPhone(this, manager.spotTel)
        }
    }

    /** Reports a customer to this mall's store manager. */
    fun reportCustomer(manager: StoreManagerEntity) {
        startActivity<ReportCustomerActivity>(
            "BUNDLE_MALL_ID" to mallId,
            "BUNDLE_MALL_STORE_MANAGER" to manager
        )
    }

    /**
     * Prepares the share: the poster view filled from the detail, and the cover as the card's
     * thumbnail (the app logo until the cover has loaded).
     */
    fun createdShareBitmap() {
        val detail = mallDetail ?: return
        shareThumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_agent_logo)
        val poster = layoutInflater.inflate(R.layout.layout_share_poster, null)
        poster.findViewById<TextView>(R.id.tvPosterTitle).text = detail.title
        poster.findViewById<TextView>(R.id.tvPosterRent).text = detail.rentMonthStr
        poster.findViewById<TextView>(R.id.tvPosterArea).text = detail.areaStr
        poster.findViewById<TextView>(R.id.tvPosterFloor).text = detail.totalFloorStr
        val tags = poster.findViewById<FlexboxLayout>(R.id.llPosterTagGroup)
        detail.labels?.forEach { label ->
            val view = layoutInflater.inflate(R.layout.item_mall_list_label, tags, false)
            view.findViewById<TextView>(R.id.tvLabel).text = label.value
            tags.addView(view)
        }
        ivQrcode = poster.findViewById(R.id.ivPosterQrcode)
        val preview = poster.findViewById<ImageView>(R.id.ivPosterCover)
        sharePoster = poster
        Glide.with(this).asBitmap().load(detail.cover).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                shareThumb = resource
                preview.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun share() {
        val detail = mallDetail ?: return
        showShare(
            "${CommonAppConstant.SHARE_MINI_MALL_DETAIL_NO_ID}?id=$mallId",
            shareUrl(),
            detail.title,
            shareThumb,
            detail.address
        )
    }

    /** The web page of the mall, for QQ and for WeChat versions without mini-programs. */
    private fun shareUrl(): String =
        SharedPreferenceManager.getInstance().getString(currentActivity, SharedPreferenceManager.KEY_SERVER) + "share/mall?id=$mallId"

    /** Moments get the poster: the QR code is fetched first, then [shareImg] shares it. */
    override fun initShareFriendsData(shareFriendsTitle: String?, shareFriendsContent: String?) {
        lifecycleScope.launch { loadQRCodeByParam() }
    }

    /** Shares the poster, with its QR code, as an image to Moments. */
    fun shareImg() {
        val poster = sharePoster ?: return
        val width = resources.displayMetrics.widthPixels
        shareImg(getViewBitmap(poster, width, width * 3 / 2), 1)
    }
}
