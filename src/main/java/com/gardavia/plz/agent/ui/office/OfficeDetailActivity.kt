/*
 * Shows one office listing and lets the user share it. onBindView wires the header buttons and the
 * description toggle, then starts loadOffice and loadHotsList in separate coroutines. loadOffice
 * stores the detail in officeDetail and passes it to showOffice, which fills the texts, the
 * banner, the publisher's actions, the facilities grid, the map and the share thumbnail. share and
 * initShareFriendsData both return early until officeDetail is set. The Moments poster is built in
 * initShareFriendsData, and getQRCodeByParam and shareImg complete and share it as a bitmap. The
 * map view follows this activity's resume, pause and destroy calls.
 */
package com.gardavia.plz.agent.ui.office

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
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.adapter.ShopMatchingAdapter
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.LabelsView
import com.gardavia.plz.agent.databinding.ActivityOfficeDetailBinding
import com.gardavia.plz.agent.entity.office.OfficeDetailEntity
import com.gardavia.plz.agent.network.api.OfficeCommApi
import com.gardavia.plz.agent.ui.common.ShareBaseDbActivity
import com.gardavia.plz.agent.ui.mall.VideoPlayActivity
import com.makeramen.roundedimageview.RoundedImageView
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
 * 写字楼详情 (route /agent/ui/office/shopDetail, BUNDLE_OFFICE_ID and BUNDLE_CNT_TYPE): pictures
 * and video, the figures and labels, the publisher (chat, call), the description, the facilities,
 * the map and the hot offices of the city. Sharing offers the mini-program card, a poster with the
 * office's QR code to Moments, and QQ.
 */
class OfficeDetailActivity : ShareBaseDbActivity<ActivityOfficeDetailBinding>() {

    /** Filled by the route's injector from BUNDLE_CNT_TYPE: the detail call then counts a view. */
    var cntType: Boolean = false

    /**
     * Read from the intent in onBindView; it is the id in the detail request and in both share
     * links.
     */
    var officeId: String? = null

    /** Areas with two decimals. */
    var mFormat: DecimalFormat? = DecimalFormat("0.00")

    /** The QR code on the share poster. */
    var ivQrcode: ImageView? = null

    /**
     * Set only after a non-null detail arrives; share and the poster builder return early while it
     * is null.
     */
    private var officeDetail: OfficeDetailEntity? = null

    /**
     * The poster inflated by the latest initShareFriendsData call; shareImg renders this view.
     */
    private var sharePoster: View? = null

    /**
     * Starts as the app logo when the detail is shown, and is replaced by the cover bitmap once
     * Glide delivers it, so a share made before then uses the logo.
     */
    private var shareThumb: Bitmap? = null

    override fun getLayout() = R.layout.activity_office_detail

    override fun onResume() {
        super.onResume()
        // The map view gets the activity's lifecycle calls: resume after super, pause before super
        // and destroy before super.
        binding.mOfficeMapView.onResume()
    }

    override fun onPause() {
        binding.mOfficeMapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mOfficeMapView.onDestroy()
        super.onDestroy()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        officeId = intent.getStringExtra("BUNDLE_OFFICE_ID")
        findViewById<View>(R.id.ivOfficeBack).click { finish() }
        findViewById<View>(R.id.ivOfficeShare).click { share() }
        binding.mapContainer.setOnClickListener(OfficeDetailNoOpClickListener)
        binding.tvDescExpand.click {
            // Any maxLines other than Int.MAX_VALUE counts as folded; a tap switches between
            // unlimited lines and 3 lines, and the button text follows.
            val folded = binding.tvContentDesc.maxLines != Int.MAX_VALUE
            binding.tvContentDesc.maxLines = if (folded) Int.MAX_VALUE else 3
            binding.tvDescExpand.text = if (folded) "收起" else "展开"
        }
        loadOffice()
        // The hot list loads alongside the detail instead of waiting for it.
        lifecycleScope.launch { loadHotsList() }
    }

    private fun loadOffice() {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = hashMapOf<String, Any?>()
                // With cntType set, the query gains cntType=0; otherwise the key is left out.
                if (cntType) {
                    params["cntType"] = 0
                }
                val detail = OfficeCommApi.searchArticlesById(
                    params,
                    mapOf("infoType" to 3, "source" to 2, "adType" to 0, "id" to officeId)
                ).get()
                // A null detail leaves the screen unfilled and officeDetail null, so sharing does
                // nothing.
                if (detail != null) {
                    officeDetail = detail
                    showOffice(detail)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * AppUtils turns the monthly rent and the area into a daily price per square metre.
     */
    private fun rentText(detail: OfficeDetailEntity) = "${AppUtils.calculateOfficeRentDay(detail.rentMonth, detail.area)}元/㎡/天"

    private fun areaText(detail: OfficeDetailEntity) =
        (if (!TextUtils.isEmpty(detail.area)) mFormat?.format(detail.area.toDouble()) else "0.00") + "㎡"

    /**
     * For example, floor 5 of 20 shows "5/20层".
     */
    private fun floorText(detail: OfficeDetailEntity) = "${detail.floor}/${detail.totalFloor}层"

    private fun showOffice(detail: OfficeDetailEntity) {
        findViewById<TextView>(R.id.tvOfficeTitle).text = detail.title
        findViewById<TextView>(R.id.tvOfficePrice).text = rentText(detail)
        findViewById<TextView>(R.id.tvOfficeArea).text = areaText(detail)
        findViewById<TextView>(R.id.tvOfficeFloor).text = floorText(detail)
        val labels = findViewById<LabelsView>(R.id.officeLabels)
        // Labels are split on commas, so "a,b" gives two labels; an empty label string hides the
        // view.
        if (TextUtils.isEmpty(detail.label)) labels.gone() else labels.setLabels(detail.label.split(","))

        showBanner(detail)

        val user = detail.userInfo
        binding.civUserAvatar.load(currentActivity, user.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user)
        binding.civHeader.load(currentActivity, user.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user)
        binding.tvUsername.text = user.nickName
        binding.tvBrokerName.text = user.nickName
        binding.tvUsernameCompany.text = user.mobile
        // The chat title is the nickname, or the mobile number when the nickname is empty; one
        // lambda serves all three chat buttons, and one call lambda serves both phone buttons.
        val chat: (View) -> Unit = { ARouterUtils.navigationToChat(user.userId, if (TextUtils.isEmpty(user.nickName)) user.mobile else user.nickName) }
        val call: (View) -> Unit = {
            if (TextUtils.isEmpty(user.mobile)) toast("手机号码不正确") else PhoneUtil.callPhone(currentActivity, user.mobile)
        }
        binding.ivUserChat.click(chat)
        binding.bottomAppMessage.click(chat)
        binding.tvOfficeChatDetail2.click(chat)
        binding.ivUserPhone.click(call)
        binding.bottomAppPhone.click(call)

        binding.tvContentDesc.text = detail.content
        // The expand toggle is hidden when there is no description to fold.
        binding.tvDescExpand.visibility = if (TextUtils.isEmpty(detail.content)) View.GONE else View.VISIBLE

        // Five facilities per row; nested scrolling is off, so the grid moves with the page
        // instead of scrolling on its own.
        binding.mMatingRecyclerView.layoutManager = GridLayoutManager(currentActivity, 5)
        binding.mMatingRecyclerView.isNestedScrollingEnabled = false
        binding.mMatingRecyclerView.adapter = ShopMatchingAdapter(R.layout.item_shop_matching, detail.hardwareMatchs).apply { setShowIndex(1) }

        // The region name comes from regionId and falls back to the office title when the region
        // is unknown.
        binding.tvOfficeRegionName.text = AppUtils.queryRegionByRegionId(detail.regionId)?.name ?: detail.title
        binding.tvOfficeRegionAddress.text = detail.address
        val latLng = LatLng(detail.latitude, detail.longitude)
        // Adds a marker and centres the map on it at zoom 18; a null map skips both steps.
        binding.mOfficeMapView.map?.let { map ->
            map.addOverlay(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_local)))
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(latLng).zoom(18.0f).build()))
        }
        // The logo is set first, so shareThumb is never null even if the cover fails to load.
        shareThumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_agent_logo)
        // The bitmap is only stored for sharing and never displayed; onLoadCleared leaves
        // shareThumb as it is.
        Glide.with(this).asBitmap().load(detail.getCover()).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                shareThumb = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Pictures and the video; the two switches jump to the video or to the first picture. */
    private fun showBanner(detail: OfficeDetailEntity) {
        val medias = arrayListOf<MediaUrlModel>()
        // The video goes in first so that it always sits at index 0, which tvChangeVideo jumps to.
        if (detail.isHasVideo()) {
            medias.add(MediaUrlModel(1, detail.storeVideo))
        }
        // Items with mediaType 1 in urls are dropped so that a video is not listed twice; with a
        // video present, the pictures start at index 1.
        medias.addAll(detail.urls.filter { it.mediaType != 1 })
        binding.mOfficeXBanner.setBannerData(medias)
        binding.mOfficeXBanner.loadImage { _, model, view, _ ->
            val media = model as MediaUrlModel
            // A video slide shows a JPEG frame at time zero in place of the video itself.
            val url = if (media.mediaType == 1) "${media.url}?x-oss-process=video/snapshot,t_0,f_jpg,m_fast" else media.url
            (view as ImageView).load(currentActivity, url, R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        binding.mOfficeXBanner.setOnItemClickListener { _, model, _, _ ->
            val media = model as MediaUrlModel
            // Only the video slide opens the player; tapping a picture does nothing.
            if (media.mediaType == 1) {
                startActivity<VideoPlayActivity>("BUNDLE_URL_BEAN" to UrlsBean(media.url.orEmpty()).apply { mediaType = 1 })
            }
        }
        // The indicator counts from 1; for example, a video and three pictures at position 0 show
        // "1/4" and make the video marker visible.
        val showPage: (Int) -> Unit = { position ->
            binding.tvBannerIndicator.text = "${position + 1}/${medias.size}"
            binding.ivHasVideo.visibility = if (medias.getOrNull(position)?.mediaType == 1) View.VISIBLE else View.GONE
        }
        binding.mOfficeXBanner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // The listener only reacts to page changes, so the first page's state is set here by hand;
        // with no media the indicator is hidden.
        if (medias.isEmpty()) binding.tvBannerIndicator.gone() else showPage(0)
        if (detail.isHasVideo()) {
            binding.tvChangeVideo.visible()
            binding.tvChangeVideo.click { binding.mOfficeXBanner.setBannerCurrentItem(0) }
            // With a video but no pictures, the picture switch stays on index 0.
            binding.tvChangeImg.click { binding.mOfficeXBanner.setBannerCurrentItem(if (medias.size > 1) 1 else 0) }
        } else {
            binding.tvChangeVideo.gone()
            binding.tvChangeImg.gone()
        }
    }

    private fun share() {
        // Returns without sharing until the detail has loaded.
        val detail = officeDetail ?: return
        // Passes the mini-program path with the id, a web link built from the saved server base
        // plus share/office?id=, the title, the current thumbnail and the address.
        showShare(
            "${CommonAppConstant.SHARE_MINI_OFFICE_DETAIL_NO_ID}?id=$officeId",
            SharedPreferenceManager.getInstance().getString(currentActivity, SharedPreferenceManager.KEY_SERVER) + "share/office?id=$officeId",
            detail.title,
            shareThumb,
            detail.address
        )
    }

    /**
     * Moments get a poster: its cover loads first (OfficeDetailShareTarget), then the QR code
     * ([getQRCodeByParam]), then [shareImg] shares it.
     */
    override fun initShareFriendsData(shareFriendsTitle: String?, shareFriendsContent: String?) {
        // Without a loaded detail, no poster is built.
        val detail = officeDetail ?: return
        // Inflated without a parent; the poster is never attached to the screen and is only
        // rendered to a bitmap later.
        val poster = layoutInflater.inflate(R.layout.layout_share_poster, null)
        // Kept in a public field so the QR step can put the code into this poster's image view.
        ivQrcode = poster.findViewById(R.id.ivPosterQrcode)
        sharePoster = poster
        val tvTitle = poster.findViewById<TextView>(R.id.tvPosterTitle)
        val tvRent = poster.findViewById<TextView>(R.id.tvPosterRent)
        val tvArea = poster.findViewById<TextView>(R.id.tvPosterArea)
        val tvFloor = poster.findViewById<TextView>(R.id.tvPosterFloor)
        val tags = poster.findViewById<FlexboxLayout>(R.id.llPosterTagGroup)
        tvTitle.text = detail.title
        tvRent.text = rentText(detail)
        tvArea.text = areaText(detail)
        tvFloor.text = floorText(detail)
        if (!TextUtils.isEmpty(detail.label)) {
            // Each comma-separated label becomes a chip inflated from item_mall_list_label and
            // added to the tag group.
            detail.label.split(",").forEach { label ->
                val view = layoutInflater.inflate(R.layout.item_mall_list_label, tags, false)
                view.findViewById<TextView>(R.id.tvLabel).text = label
                tags.addView(view)
            }
        }
        // The poster views are handed to the target, which receives the cover once Glide has
        // loaded it.
        Glide.with(this).load(detail.getCover()).into(
            OfficeDetailShareTarget(this, tvTitle, detail.title, tvRent, tvArea, tvFloor, tags,
                poster.findViewById<RoundedImageView>(R.id.ivPosterCover))
        )
    }

    /** Fetches the office's QR code into the poster, which is then shared. */
    fun getQRCodeByParam() {
        // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed first.
        lifecycleScope.launch { loadQRCodeByParam() }
    }

    /** Shares the poster, with its QR code, as an image to Moments. */
    fun shareImg() {
        // Returns without sharing until a poster has been built.
        val poster = sharePoster ?: return
        val width = resources.displayMetrics.widthPixels
        // Rendered at the screen width with a height of 1.5 times that width; for example, 1080 px
        // wide gives 1620 px tall.
        shareImg(getViewBitmap(poster, width, width * 3 / 2), 1)
    }
}
