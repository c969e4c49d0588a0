/*
 * Exercises the message tab, the chat screen, the tip-off form and the violations list. These run
 * against the in-process IM store ImLocalStore and the backend reached through Backend,
 * MessagesApi and ManageApi. Each test starts from an empty IM store and signs a user in, also
 * logging into TIMManager when chat is involved. It seeds conversations, messages or complaints
 * directly, then drives the real screens and checks both the shown text and what the store or
 * backend recorded. Shared helpers lay views out at a fixed size, reach popups through private
 * fields by reflection, click the clickable ancestor of a text, and post a complaint over HTTP.
 * Host.until polls for asynchronous results between steps.
 */
package com.gardavia.plz.agent.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.service.RefreshConfigService
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.ui.chat.ChatActivity
import com.gardavia.plz.agent.ui.chat.helper.CustomMessage
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.ui.main.MsgTabFragment
import com.gardavia.plz.agent.ui.mall.MallDetailActivity
import com.gardavia.plz.agent.ui.mall.TipOffActivity
import com.gardavia.plz.agent.ui.msg.MsgListImFragment
import com.gardavia.plz.agent.ui.msg.NoticeDetailFragment
import com.gardavia.plz.agent.ui.msg.NoticeListFragment
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.ImLocalStore
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.zenletor.core.ui.SingleFmActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import standin.backend.AccountApi
import standin.backend.Backend
import standin.backend.ManageApi
import standin.backend.MessagesApi
import standin.backend.Store
import java.io.File

/** The messages tab, chat, tip-off with photos and my violations. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * Clears the IM store before each test so conversations, remarks and pins from one test do not
     * carry into the next.
     */
    @Before
    fun freshIm() = ImLocalStore.reset()

    /** A signed-in user who is also logged into the in-process IM. */
    private fun imUser(): Store.Account {
        // Logs the same user id into TIMManager with a fixed signature string, giving the
        // conversation and chat screens an IM session. The returned account lets tests address
        // messages to that user id.
        val account = Host.signIn()
        TIMManager.getInstance().login(account.userId, "sig", null)
        return account
    }

    private fun receive(from: String, to: String, text: String) {
        // Puts a text message built by MessageInfoUtil straight into the IM store, bypassing any
        // screen, so the conversation list sees it as coming from the given peer.
        ImLocalStore.send(from, to, false, MessageInfoUtil.buildTextMessage(text).timMessage)
    }

    private fun <T : View> laidOut(view: T): T {
        // An exact width of 1080 and up to 20000 pixels of height let a list or layout bind and
        // place every row that fits. After this, findViewHolderForAdapterPosition and text
        // searches can see those rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 20000)
        return view
    }

    /**
     * Reads a private field by name through reflection to reach popups the screens keep in fields.
     * It throws NoSuchFieldException if the field is renamed.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** Clicks the nearest clickable view around the shown text. */
    private fun clickText(root: View, text: String) {
        // Depth-first search that returns the first TextView whose whole text equals the argument,
        // visiting children in index order.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else if (v is android.view.ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" shown")
        // Climbs the parents until a view has a click listener. If none has one, v ends as null
        // and the !! below fails the test.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The reporter files a complaint of "信息不实" against the defendant's listing, as the tip-off screen sends it. */
    private fun complain(reporter: Store.Account, defendant: Store.Account, infoType: Int, infoId: String) {
        // Built as the tip-off screen sends it, with reason id 2 plus its name and a content text.
        // The caller supplies the infoType, which is 1 for the store and 4 for the rent seek in
        // the tests below.
        val complaint = mapOf("infoType" to infoType, "infoId" to infoId, "complaintContent" to "面积不符", "defendantUserId" to defendant.userId,
            "reasonList" to listOf(mapOf("reasonId" to 2, "reasonName" to "信息不实")))
        // Posts straight to the complaint save path with a bearer token freshly issued for the
        // reporter, so the complaint is filed without driving the reporter's UI. The response is
        // closed unread.
        OkHttpClient().newCall(Request.Builder().url(Backend.get().baseUrl() + "usercenter/app/complaint/save")
            .header("Authorization", "Bearer " + Backend.get().store().issueTokens(reporter)["access_token"].asString)
            .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(complaint))).build()).execute().close()
    }

    /**
     * Starts the main screen on the message tab and waits for idle so the tab fragment exists
     * before it is looked up. The call to first throws if no such fragment is attached.
     */
    private fun msgTab(): Pair<MainActivity, MsgTabFragment> {
        val main = Host.start(MainActivity::class.java)
        main.findViewById<View>(R.id.navMsg).performClick()
        Host.idle()
        return main to main.supportFragmentManager.fragments.first { it is MsgTabFragment } as MsgTabFragment
    }

    /**
     * Two peers each send one message, with peerB's arriving second. The list is expected to show
     * peerB with its text and an unread count of 1.
     */
    @Test
    fun messagesTabPinsUnpinsDeletesConversationsAndOpensNotices() {
        val me = imUser()
        receive("peerA", me.userId, "你好")
        receive("peerB", me.userId, "在吗")
        val (main, tab) = msgTab()
        val list = main.findViewById<ConversationLayout>(R.id.conversationLayout).conversationList
        Host.until("two conversations") { list.adapter?.itemCount == 2 }
        assertTrue(Host.texts(laidOut(list)).containsAll(listOf("peerB", "在吗", "1")))
        val im = tab.childFragmentManager.fragments.first { it is MsgListImFragment }
        // A long press on a row opens the popup that MsgListImFragment keeps in
        // mConversationPopWindow, and its list holds the actions. As used below, item 0 is pin or
        // unpin and item 1 is delete.
        fun menu(row: Int): ListView {
            laidOut(list).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            return (field(im, "mConversationPopWindow") as android.widget.PopupWindow).contentView.findViewById(R.id.pop_menu_list)
        }
        // Pinning peerA, the second row, moves it to position 0 with isTop set. Its item 0 then
        // reads as the unpin action, and once that is taken peerB returns to the top.
        menu(1).performItemClick(null, 0, 0)
        Host.until("peerA pinned first") { list.adapter!!.getItem(0).id == "peerA" && list.adapter!!.getItem(0).isTop }
        val pinned = menu(0)
        assertEquals("取消置顶", (pinned.adapter.getItem(0) as PopMenuAction).actionName)
        pinned.performItemClick(null, 0, 0)
        Host.until("peerA unpinned") { list.adapter!!.getItem(0).id == "peerB" }
        // Item 1 of peerB's menu deletes it. The IM store is checked as well, so the removal must
        // go beyond the adapter.
        menu(0).performItemClick(null, 1, 0)
        Host.until("peerB deleted") { list.adapter!!.itemCount == 1 }
        assertEquals("peerA", ImLocalStore.getConversations(me.userId).single().peer)

        // Page 1 of the tab's pager holds the notice list loaded from the server. Clicking a
        // notice opens NoticeDetailFragment inside SingleFmActivity, and Host.follow launches that
        // intent so the detail text can be checked.
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        Host.idle()
        val notices = tab.childFragmentManager.fragments.first { it is NoticeListFragment }.requireView()
        Host.until("the server's notices") { Host.texts(laidOut(notices)).contains("年末推广活动上线") }
        clickText(notices, "年末推广活动上线")
        val hosted = Host.nextStarted()!!
        assertEquals(NoticeDetailFragment::class.java.name, hosted.getStringExtra(SingleFmActivity.PARAMS_NAME))
        assertTrue(Host.texts(Host.follow(hosted)).containsAll(listOf("通知详情", "十二月内购买推广套餐可获赠七天置顶。")))
    }

    @Test
    fun chatSavesSentTextsSetsRemarkPinsAndOpensListingCards() {
        val me = imUser()
        receive("peerC", me.userId, "房子还在吗")
        val (main, _) = msgTab()
        val list = main.findViewById<ConversationLayout>(R.id.conversationLayout).conversationList
        Host.until("the conversation") { list.adapter?.itemCount == 1 }
        laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the conversation starts ChatActivity, which Host.follow launches from the
        // recorded intent.
        val chat = Host.follow(Host.nextStarted()!!) as ChatActivity
        val input = chat.findViewById<ChatLayout>(R.id.chatLayout).inputLayout
        (Host.find(input) { it is EditText } as EditText).setText("还在，欢迎看房")
        Host.find(input) { it is TextView && it.text.toString() == "发送" }!!.performClick()
        // A sent text must reach the server's chat record and not only the IM. The single stored
        // chat names peerC as the other party.
        Host.until("the server stored the text") { MessagesApi.chats(me.userId).any { it["chatMessage"].asString == "还在，欢迎看房" } }
        assertEquals("peerC", MessagesApi.chats(me.userId).single()["chatUserId"].asString)

        // The popups are reached through the activity's morePop and modifyRemarkPop fields. The
        // remark is typed with surrounding spaces, must be stored trimmed as the IM friend remark,
        // and then appears as the title.
        chat.findViewById<View>(R.id.ivMore).performClick()
        (field(chat, "morePop") as BasePopupWindow).findViewById<View>(R.id.llModifyRemark).performClick()
        val remark = field(chat, "modifyRemarkPop") as BasePopupWindow
        remark.findViewById<EditText>(R.id.etRemark).setText(" 王老板 ")
        remark.findViewById<View>(R.id.tvConfirm).performClick()
        Host.until("the new remark") { ImLocalStore.getFriendRemark(me.userId, "peerC") == "王老板" }
        Host.until("the remark as the title") { Host.texts(chat).contains("王老板") }
        // Reopening the more popup and choosing set-top pins the conversation in the IM store.
        chat.findViewById<View>(R.id.ivMore).performClick()
        (field(chat, "morePop") as BasePopupWindow).findViewById<View>(R.id.llSetTop).performClick()
        Host.until("the conversation pinned") { ImLocalStore.getConversations(me.userId)[0].isTop }

        // A custom message with category 2 is shown as a listing card. The title carries the id
        // after '&', and only the part before it must appear as a whole text. Clicking that text
        // opens MallDetailActivity with BUNDLE_MALL_ID m1.
        val card = CustomMessage().apply { category = 2; id = "m1"; title = "天府广场&m1"; rent = "25000"; area = "120"; address = "天府大道1号" }
        ImLocalStore.send("peerC", me.userId, false, MessageInfoUtil.buildCustomMessage(Gson().toJson(card)).timMessage)
        val messages = chat.findViewById<ChatLayout>(R.id.chatLayout).messageLayout
        Host.until("the listing card") { Host.texts(laidOut(messages)).contains("天府广场") }
        clickText(messages, "天府广场")
        val detail = Host.nextStarted()!!
        assertEquals(MallDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("m1", detail.getStringExtra("BUNDLE_MALL_ID"))
    }

    @Test
    fun tipOffFromAChatUploadsPhotosAndFilesTheComplaint() {
        val me = imUser()
        // Runs RefreshConfigService once so the report reasons are written to the local GreenDao
        // config, which the reason list on the tip-off screen reads.
        Robolectric.buildService(RefreshConfigService::class.java).create().startCommand(0, 1)
        Host.until("the report reasons") { GreenDaoManage.getInstance().queryConfig("report_reason").isNotEmpty() }
        val info = ChatInfo().apply { id = "peerD"; chatName = "赵商场" }
        // Started with a ChatInfo for peerD and mall id m9, which the tip-off form later files as
        // the defendant and the infoId.
        val chat = Host.start(ChatActivity::class.java, Intent(Host.app, ChatActivity::class.java)
            .putExtra("BUNDLE_CHAT_INFO", info).putExtra("BUNDLE_MALL_ID", "m9"))
        chat.findViewById<View>(R.id.tvTipOff).performClick()
        val tip = Host.follow(Host.nextStarted()!!) as TipOffActivity
        // Submitting with no reason picked is refused with a toast.
        tip.findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast())

        laidOut(tip.findViewById<RecyclerView>(R.id.rvTipOffReason)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tip.findViewById<EditText>(R.id.etContent).setText("图片与实际不符")
        val photo = File.createTempFile("tip", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Clicking the first picture slot starts the picker for a result. The test answers that
        // exact request with one LocalMedia that points at a four-byte temp file.
        laidOut(tip.findViewById<RecyclerView>(R.id.rvTipOffPic)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        val picker = shadowOf(tip).nextStartedActivityForResult
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; fileName = "tip.jpg"; mimeType = "image/jpeg" }
        shadowOf(tip).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        // Polls until more than 600 ms have passed since the last click, so the submit button's
        // click guard lets the next click through.
        val shown = System.currentTimeMillis()
        Host.until("the submit button's double-click guard") { System.currentTimeMillis() - shown > 600 }
        tip.findViewById<View>(R.id.tvSubmit).performClick()
        // The stored complaint must carry peerD, m9, infoType 2 and the first reason's text. It
        // must also hold an uploaded file url whose bytes equal the four bytes written.
        Host.until("the complaint stored") { MessagesApi.complaintsBy(me.userId).isNotEmpty() }
        val complaint = MessagesApi.complaintsBy(me.userId).single()
        assertEquals("peerD", complaint["defendantUserId"].asString)
        assertEquals("m9", complaint["infoId"].asString)
        assertEquals(2, complaint["infoType"].asInt)
        assertEquals("虚假房源", complaint["complaintReason"].asString)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), AccountApi.file(complaint["urls"].asJsonArray[0].asJsonObject["url"].asString))
        Host.until("the screen closed") { tip.isFinishing }
        assertEquals("我们已收到您的举报,我们会尽快核实相关信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun violationsListShowsComplaintsAgainstTheUserWithTheirListingsAndTheHomeTabCountsThem() {
        val store = Backend.get().store()
        // A second account files the complaint so that the signed-in user is the defendant.
        val reporter = store.register(Host.newMobile(), "pass1234")
        val me = Host.signIn()
        // The title includes the user's mobile, which keeps it unique to this test's account.
        val shop = ManageApi.publish(me.userId, ManageApi.STORE, Gson().toJsonTree(mapOf("infoType" to 1, "title" to "临街旺铺${me.mobile}",
            "address" to "春熙路8号", "area" to 60, "rentMonth" to 6000)).asJsonObject)
        complain(reporter, me, 1, shop["id"].asString)
        val main = Host.start(MainActivity::class.java)
        // Once the complaint is counted, the home tab's tip-off block shows exactly two texts, the
        // count and its label.
        Host.until("the complaint counted") { Host.texts(main.findViewById<View>(R.id.llTipOff)) == listOf("1", "违规信息") }
        main.findViewById<View>(R.id.navMine).performClick()
        clickText(laidOut(main.findViewById<RecyclerView>(R.id.rvMine)), "违规信息")
        // The violations row of the mine list starts a screen, launched here from its intent. That
        // screen lists the complaint's reason next to the listing's title and address.
        val violations = Host.follow(Host.nextStarted()!!)
        Host.until("the complaint against the user") { Host.texts(laidOut(violations.window.decorView)).contains("信息不实") }
        assertTrue(Host.texts(violations).containsAll(listOf("违规信息", "临街旺铺${me.mobile}", "春熙路8号")))
    }

    @Test
    fun violationsOfARentSeekShowItsTitleAndTheReasonOnceThatTypeIsPicked() {
        val reporter = Backend.get().store().register(Host.newMobile(), "pass1234")
        val me = Host.signIn()
        val seek = ManageApi.publish(me.userId, ManageApi.SEEK, Gson().toJsonTree(mapOf("title" to "求租临街铺${me.mobile}")).asJsonObject)
        complain(reporter, me, 4, seek["id"].asString)
        // The violations fragment is opened directly in SingleFmActivity by its class name. The
        // rent-seek complaint is awaited only after the type switcher has picked the rent-seek
        // entry.
        val violations = Host.start(SingleFmActivity::class.java,
            Intent(Host.app, SingleFmActivity::class.java).putExtra(SingleFmActivity.PARAMS_NAME, "com.gardavia.plz.agent.ui.mall.TipOffFragment"))
        Host.idle()
        violations.findViewById<View>(R.id.llChangeType).performClick()
        Host.idle()
        Host.shownText("求租")!!.performClick()
        Host.until("the rent seek's complaint") {
            Host.texts(laidOut(violations.window.decorView)).containsAll(listOf("求租临街铺${me.mobile}", "信息不实"))
        }
    }
}
