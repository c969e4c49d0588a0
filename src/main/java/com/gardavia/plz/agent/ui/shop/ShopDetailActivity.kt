/*
 * Loads one shop by id when the screen opens, then fills the sections from the returned entity in
 * a fixed order: header texts and labels, the media banner, publisher actions, description,
 * facilities grid, map marker and industry bars, and last a share poster that is never shown on
 * screen. The loaded entity is kept in mShopInfo, and sharing returns early until it is set. The
 * poster view and the thumbnail are held in fields, so later share calls use whatever the
 * asynchronous cover load has produced by then. The map view gets the activity's resume, pause and
 * destroy callbacks.
 */
package com.gardavia.plz.agent.ui.shop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mall.FormatPercentAdapter
import com.gardavia.plz.agent.common.adapter.ShopMatchingAdapter
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.LabelsView
import com.gardavia.plz.agent.databinding.ActivityShopDetailsBinding
import com.gardavia.plz.agent.entity.shop.ShopDetailEntity
import com.gardavia.plz.agent.network.api.ShopCommApi
import com.gardavia.plz.agent.ui.common.ShareBaseDbActivity
import com.gardavia.plz.agent.ui.mall.VideoPlayActivity
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import java.text.DecimalFormat

/**
 * 商铺详情 (route /agent/ui/shop/shopDetail, BUNDLE_SHOP_ID and BUNDLE_CNT_TYPE): pictures and
 * video, the figures and labels, the publisher (chat, call), the description, the facilities, the
 * map, the industry mix and the shops within 5 km. Sharing offers the mini-program card, a poster
 * with the shop's QR code to Moments, and QQ.
 */
class ShopDetailActivity : ShareBaseDbActivity<ActivityShopDetailsBinding>() {

    /** Filled by the route's injector from BUNDLE_CNT_TYPE: the detail call then counts a view. */
    var cntType: Boolean = false

    /**
     * Read from the intent in onBindView. It is sent as the id of the detail request, where null
     * becomes an empty string, and is appended to both share links.
     */
    var shopId: String? = null

    /**
     * Set only when the detail request returns a non-null entity; share() returns early while it
     * is still null.
     */
    var mShopInfo: ShopDetailEntity? = null

    /** Areas with two decimals. */
    var mFormat: DecimalFormat? = DecimalFormat("0.00")

    /** The QR code on the share poster. */
    var ivQrcode: ImageView? = null

    /**
     * Inflated without a parent, so it is never on screen. shareImg renders it to a bitmap and
     * returns early while it is null.
     */
    private var sharePoster: View? = null

    /**
     * Starts as the app logo when the poster is built and is replaced by the cover bitmap once
     * Glide delivers it. share() passes whichever bitmap is current at the moment of the tap.
     */
    private var shareThumb: Bitmap? = null

    override fun getLayout() = R.layout.activity_shop_details

    override fun onResume() {
        super.onResume()
        // The map view is driven by these three callbacks; each one forwards the activity's state
        // to it.
        binding.mMapView.onResume()
    }

    override fun onPause() {
        binding.mMapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mMapView.onDestroy()
        super.onDestroy()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        shopId = intent.getStringExtra("BUNDLE_SHOP_ID")
        findViewById<View>(R.id.ivShopBack).click { finish() }
        findViewById<View>(R.id.ivShopShare).click { share() }
        // The toggle reads the text's current maxLines, and any limit other than Int.MAX_VALUE
        // counts as folded. So the first tap unfolds whatever limit the layout set, folding always
        // returns to 3 lines, and the label flips between the collapse and expand texts.
        binding.tvDescExpand.click {
            val folded = binding.tvContentDesc.maxLines != Int.MAX_VALUE
            binding.tvContentDesc.maxLines = if (folded) Int.MAX_VALUE else 3
            binding.tvDescExpand.text = if (folded) "收起" else "展开"
        }
        loadShop()
    }

    private fun loadShop() {
        lifecycleScope.launch {
            try {
                // The loading state is cleared in finally, so it ends the same way on success, on
                // a null body and on an exception.
                showLoading()
                val params = hashMapOf<String, Any>()
                // cntType is sent, as 0, only when the route asked for a counted view; otherwise
                // the params map stays empty.
                if (cntType) {
                    params["cntType"] = 0
                }
                val detail = ShopCommApi.searchArticlesById(
                    params,
                    mapOf("infoType" to 1, "source" to 2, "adType" to 0, "id" to shopId.orEmpty())
                ).get<ShopDetailEntity>()
                // A null body leaves the screen unfilled and shows no message; only exceptions
                // reach the toast below.
                if (detail != null) {
                    mShopInfo = detail
                    binding.data = detail
                    showShop(detail)
                    // Requested only after showShop has finished, so a failed or null detail never
                    // triggers it.
                    getNearbyShopList()
                }
            } catch (e: Exception) {
                // Any failure in the request, the parsing or the view filling ends here as a toast
                // of the wrapped message.
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun showShop(detail: ShopDetailEntity) {
        findViewById<TextView>(R.id.tvShopTitle).text = detail.title
        findViewById<TextView>(R.id.tvShopPrice).text = AppUtils.calculateMoneyForUnit(detail.rentMonth) + "/月"
        findViewById<TextView>(R.id.tvShopArea).text =
            (if (!TextUtils.isEmpty(detail.area)) mFormat?.format(detail.area.toDouble()) else "0.00") + "㎡"
        findViewById<TextView>(R.id.tvShopFloor).text = "${detail.floor}/${detail.totalFloor}层"
        findViewById<LabelsView>(R.id.shopLabels).setLabels(detail.labels, ShopDetailLabelTextProvider)

        showBanner(detail)

        // Publisher
        val user = detail.userInfo
        // The same avatar and nickname fill both the publisher card and the header, each with the
        // default user picture as placeholder and error image.
        binding.civUserAvatar.load(currentActivity, user.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user)
        binding.civHeader.load(currentActivity, user.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user)
        binding.tvUsername.text = user.nickName
        binding.tvBrokerName.text = user.nickName
        binding.tvUsernameCompany.text = user.mobile
        // Chat uses the mobile number as the display name when the nickname is empty. Three views
        // share this handler, and two share the call handler, which shows a toast instead of
        // dialling when the number is empty.
        val chat: (View) -> Unit = { ARouterUtils.navigationToChat(user.userId, if (TextUtils.isEmpty(user.nickName)) user.mobile else user.nickName) }
        val call: (View) -> Unit = {
            if (TextUtils.isEmpty(user.mobile)) toast("手机号码不正确") else PhoneUtil.callPhone(currentActivity, user.mobile)
        }
        binding.ivUserChat.click(chat)
        binding.bottomAppMessage.click(chat)
        binding.tvShopChatDetail2.click(chat)
        binding.ivUserPhone.click(call)
        binding.bottomAppPhone.click(call)

        binding.tvContentDesc.text = detail.content
        // The expand toggle is hidden when there is no description to fold.
        binding.tvDescExpand.visibility = if (TextUtils.isEmpty(detail.content)) View.GONE else View.VISIBLE

        // Facilities fill a five-column grid, so seven items take a row of five and a row of two.
        binding.mMatingRecyclerView.layoutManager = GridLayoutManager(currentActivity, 5)
        binding.mMatingRecyclerView.isNestedScrollingEnabled = false
        binding.mMatingRecyclerView.adapter = ShopMatchingAdapter(R.layout.item_shop_matching, detail.hardwareMatchs)

        // Falls back to the shop title when the region id is not found.
        binding.tvShopRegionName.text = AppUtils.queryRegionByRegionId(detail.regionId)?.name ?: detail.title
        binding.tvShopRegionAddress.text = detail.address
        val latLng = LatLng(detail.latitude, detail.longitude)
        // If the map is null, the marker and camera are skipped. Otherwise a marker is placed on
        // the shop's coordinates and the camera centres there at zoom 18.
        binding.mMapView.map?.let { map ->
            map.addOverlay(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_local)))
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(latLng).zoom(18.0f).build()))
        }

        if (!detail.barChart.isNullOrEmpty()) {
            val adapter = FormatPercentAdapter(currentActivity)
            // The maximum given to the adapter is the sum of all values, with non-numeric ones
            // counted as 0; for example, "3", "5" and "x" give 8.
            adapter.setMaxValue(detail.barChart.sumOf { it.valueStr.toIntOrNull() ?: 0 })
            adapter.addDatas(detail.barChart)
            binding.mIndustryRecyclerView.layoutManager = LinearLayoutManager(currentActivity)
            binding.mIndustryRecyclerView.isNestedScrollingEnabled = false
            binding.mIndustryRecyclerView.adapter = adapter
        }
        // Must run after the area and floor texts above are set, because the poster copies them
        // from those views.
        createSharePoster(detail)
    }

    /** Pictures and the video; the two switches jump to the video or to the first picture. */
    private fun showBanner(detail: ShopDetailEntity) {
        // The video, when present, is placed first, so it is page 0 and the first picture is page
        // 1; the switch buttons below rely on that order.
        val medias = arrayListOf<MediaUrlModel>()
        if (detail.isHasVideo()) {
            medias.add(MediaUrlModel(1, detail.storeVideo.orEmpty()))
        }
        // Video entries in urls are dropped, so storeVideo is the only video page; a null urls
        // list adds nothing.
        detail.urls?.filter { it.mediaType != 1 }?.let { medias.addAll(it) }
        binding.mShopBanner.setBannerData(medias)
        binding.mShopBanner.loadImage { _, model, view, _ ->
            val media = model as MediaUrlModel
            // A video page shows a still image: its url gets a snapshot query and is loaded like
            // any picture.
            val url = if (media.mediaType == 1) "${media.url}?x-oss-process=video/snapshot,t_0,f_jpg,m_fast" else media.url
            (view as ImageView).load(currentActivity, url, R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        binding.mShopBanner.setOnItemClickListener { _, model, _, _ ->
            val media = model as MediaUrlModel
            // Only the video page reacts to a tap, opening the player with the url wrapped as a
            // video item; picture pages ignore taps.
            if (media.mediaType == 1) {
                startActivity<VideoPlayActivity>("BUNDLE_URL_BEAN" to UrlsBean(media.url.orEmpty()).apply { mediaType = 1 })
            }
        }
        // Writes a 1-based counter, so page index 1 of 4 gives 2/4, and shows the play icon only
        // on the video page.
        val showPage: (Int) -> Unit = { position ->
            binding.tvBannerIndicator.text = "${position + 1}/${medias.size}"
            binding.ivVideoPlay.visibility = if (medias.getOrNull(position)?.mediaType == 1) View.VISIBLE else View.GONE
        }
        binding.mShopBanner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // The page listener fires only on changes, so the first page is painted here; an empty
        // banner hides the counter instead.
        if (medias.isEmpty()) binding.tvBannerIndicator.gone() else showPage(0)
        if (detail.isHasVideo()) {
            binding.tvChangeVideo.visible()
            binding.tvChangeVideo.click { binding.mShopBanner.setBannerCurrentItem(0) }
            // With a video but no pictures, the picture switch stays on page 0.
            binding.tvChangeImg.click { binding.mShopBanner.setBannerCurrentItem(if (medias.size > 1) 1 else 0) }
        } else {
            binding.tvChangeVideo.gone()
            binding.tvChangeImg.gone()
        }
    }

    /** The poster for Moments, and the cover as the mini-program card's thumbnail. */
    private fun createSharePoster(detail: ShopDetailEntity) {
        // The logo serves as the thumbnail until the cover arrives, so a share made before that
        // uses the logo.
        shareThumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_agent_logo)
        val poster = layoutInflater.inflate(R.layout.layout_share_poster, null)
        poster.findViewById<TextView>(R.id.tvPosterTitle).text = detail.title
        poster.findViewById<TextView>(R.id.tvPosterRent).text = AppUtils.calculateMoneyForUnit(detail.rentMonth) + "/月"
        // Area and floor are copied from the header views, which showShop has already filled.
        poster.findViewById<TextView>(R.id.tvPosterArea).text = findViewById<TextView>(R.id.tvShopArea).text
        poster.findViewById<TextView>(R.id.tvPosterFloor).text = findViewById<TextView>(R.id.tvShopFloor).text
        // Kept in a field so the poster's QR code view can be reached after this method returns.
        ivQrcode = poster.findViewById(R.id.ivPosterQrcode)
        val preview = poster.findViewById<ImageView>(R.id.ivPosterCover)
        sharePoster = poster
        // Glide, bound to this activity, loads the cover asynchronously. On success the thumbnail
        // field and the poster's cover image both take the same bitmap.
        Glide.with(this).asBitmap().load(detail.getCover()).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                shareThumb = resource
                preview.setImageBitmap(resource)
            }

            // Nothing is released when the request is cleared, so the last cover stays in place.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun share() {
        val detail = mShopInfo ?: return
        // Both links carry the shop id as a query parameter: one is built on the mini-program path
        // constant, the other on the server base address stored in preferences. The title, the
        // current thumbnail and the address follow.
        showShare(
            "${CommonAppConstant.SHARE_MINI_SHOP_DETAIL_NO_ID}?id=$shopId",
            SharedPreferenceManager.getInstance().getString(currentActivity, SharedPreferenceManager.KEY_SERVER) + "share/shop?id=$shopId",
            detail.title,
            shareThumb,
            detail.address
        )
    }

    /** Moments get the poster: the QR code is fetched first, then [shareImg] shares it. */
    override fun initShareFriendsData(shareFriendsTitle: String?, shareFriendsContent: String?) {
        // The given title and content are ignored. The fetch runs in lifecycleScope, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch { getQRCodeByParam() }
    }

    /** Shares the poster, with its QR code, as an image to Moments. */
    fun shareImg() {
        val poster = sharePoster ?: return
        val width = resources.displayMetrics.widthPixels
        // Renders the poster at the screen width with height one and a half times that, so 1080 px
        // wide gives 1620 px tall.
        shareImg(getViewBitmap(poster, width, width * 3 / 2), 1)
    }
}
