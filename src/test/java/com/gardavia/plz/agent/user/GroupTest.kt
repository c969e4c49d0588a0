/*
 * Robolectric tests cover the department list, department creation, the member list, adding a
 * member, a member's personal page and the company introduction. Each starts from a company made
 * with GroupApi for a freshly signed-in head. State is seeded by writing straight into a group's
 * members map (user id to role number) or its companyDesc. Screens are opened with BUNDLE_*
 * extras, and both the screen text and the group objects are checked after the app's calls.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.gardavia.plz.agent.Host
import com.google.gson.Gson
import com.gardavia.plz.agent.user.ui.group.CompanyIntroduceActivity
import com.gardavia.plz.agent.user.ui.group.GroupUsersActivity
import com.gardavia.plz.agent.user.ui.group.NewDepListActivity
import com.zenletor.core.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import standin.backend.Backend
import standin.backend.GroupApi
import standin.backend.ManageApi
import standin.backend.Store

/** Departments, members and the company introduction, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupTest {

    private val store = Backend.get().store()

    /**
     * Clicks the view with the given id in this activity.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * The title bar, whose right text or button opens the next screen in several tests.
     */
    private fun Activity.title() = findViewById<TitleBar>(R.id.titleBar)

    /** A signed-in company head with a company. */
    private fun company(): Pair<Store.Account, GroupApi.Group> {
        // The head is the signed-in user; the company name adds the head's mobile, so it differs
        // from one test to the next.
        val head = Host.signIn()
        return head to GroupApi.company(head, "公司" + head.mobile)
    }

    /**
     * Registered but not signed in; the session stays the head's.
     */
    private fun someone(): Store.Account = store.register(Host.newMobile(), "pass1234")

    /**
     * The role passed in BUNDLE_ROLE_TYPE defaults to 1, the value every test here uses.
     */
    private fun departments(group: GroupApi.Group, role: Int = 1) = Host.start(NewDepListActivity::class.java,
        Intent(Host.app, NewDepListActivity::class.java).putExtra("BUNDLE_GROUP_ID", group.id).putExtra("BUNDLE_ROLE_TYPE", role))

    private fun members(group: GroupApi.Group, role: Int = 1) = Host.start(GroupUsersActivity::class.java,
        Intent(Host.app, GroupUsersActivity::class.java).putExtra("BUNDLE_GROUP_ID", group.id)
            .putExtra("BUNDLE_GROUP_NAME", group.name).putExtra("BUNDLE_ROLE_TYPE", role))

    // ---- departments

    @Test
    fun departmentsListWithTheirHeadcountAndOpenTheirMembers() {
        val (_, company) = company()
        val sales = GroupApi.department(company, "销售部")
        // One entry in the department's members map gives the "1人" headcount asserted below.
        sales.members[someone().userId] = 3
        val screen = departments(company)
        Host.until("the department row") { Host.texts(screen).contains("销售部") }
        assertTrue(Host.texts(screen).containsAll(listOf("分公司/部门管理", "新建部门", "1人")))
        Host.find(screen.window.decorView) { it is TextView && it.text.toString() == "销售部" }!!.let { v ->
            var row: View = v
            // Climbs to the first ancestor with a click listener, stopping at the top of the view
            // tree.
            while (row.parent is View && !row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
        }
        val next = Host.nextStarted()!!
        assertEquals(GroupUsersActivity::class.java.name, next.component!!.className)
        // The started members screen receives the department's id, not the company's.
        assertEquals(sales.id, next.getStringExtra("BUNDLE_GROUP_ID"))
    }

    // ---- create department

    @Test
    fun createADepartmentByName() {
        // "市场部" exists beforehand, so the first submission below is a duplicate.
        val (_, company) = company()
        GroupApi.department(company, "市场部")
        departments(company).title().rightTextView.performClick()
        val create = Host.follow(Host.nextStarted()!!)
        // Tapping the name field opens a popup holding etDepName; after success the chosen name
        // shows back in et_dep_name.
        create.tap(R.id.et_dep_name)
        Host.until("the name popup") { Host.shown { it.id == R.id.etDepName && it.isShown } != null }
        fun submit(name: String) {
            (Host.shown { it.id == R.id.etDepName && it.isShown } as EditText).setText(name)
            Host.shown { it.id == R.id.tvSubmit && it.isShown }!!.performClick()
        }
        submit("市场部")
        // The duplicate is refused with this toast; guardPassed runs before the second submission.
        Host.untilToast("部门名称已存在")
        Host.guardPassed()
        submit("研发部")
        Host.untilToast("部门设置成功")
        assertEquals("研发部", create.findViewById<TextView>(R.id.et_dep_name).text.toString())
        create.tap(R.id.tvFinish)
        // tvFinish returns RESULT_OK, and the company's children list both departments in creation
        // order.
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals(listOf("市场部", "研发部"), GroupApi.children(company).map { it.name })
    }

    // ---- members

    @Test
    fun membersListSearchAndDelete() {
        val (head, company) = company()
        val staff = someone()
        company.members[staff.userId] = 3
        val screen = members(company)
        // The head shows in the member list alongside the seeded staff member.
        Host.until("the members") { Host.texts(screen).containsAll(listOf(head.userName, staff.userName)) }
        assertTrue(Host.texts(screen).containsAll(listOf("成员", "添加成员", "公司负责人", "员工")))

        // Queries with the last four characters of the name without submitting; results are read
        // from the search fragment's view, and the back press then leaves search.
        screen.findViewById<SearchView>(R.id.searchView).setQuery(staff.userName.takeLast(4), false)
        Host.until("the search result") {
            screen.supportFragmentManager.findFragmentById(R.id.searchFragment)!!.view!!.let { Host.texts(it).contains(staff.userName) }
        }
        screen.onBackPressed()

        // The row is chosen by the name it contains, so the delete hits the staff member's row and
        // not the head's.
        val row = Host.shown { it.id == R.id.itemLayout && it.isShown && Host.find(it) { t -> t is TextView && t.text.toString() == staff.userName } != null }!!
        row.findViewById<View>(R.id.tvDelete).performClick()
        Host.until("the member gone") { !Host.texts(screen).contains(staff.userName) }
        assertFalse(company.members.containsKey(staff.userId))
    }

    // ---- add member

    @Test
    fun addAMemberFoundByMobile() {
        val (_, company) = company()
        val newcomer = someone()
        val screen = members(company)
        screen.title().rightTextView.performClick()
        val search = Host.follow(Host.nextStarted()!!)
        val bar = search.title()
        // A number expected to match no account gives the not-found hint before the real mobile is
        // tried.
        bar.centerSearchEditText.setText("13000000000")
        bar.rightImageButton.performClick()
        Host.until("the not-found hint") { Host.texts(search).contains("未找到该用户") }
        bar.centerSearchEditText.setText(newcomer.mobile)
        Host.guardPassed()
        bar.rightImageButton.performClick()
        var next: Intent? = null
        // Keeps the intent seen during the wait and follows that one.
        Host.until("the user detail") { Host.nextStarted()?.also { next = it } != null }
        val detail = Host.follow(next!!)
        assertTrue(Host.texts(detail).containsAll(listOf(newcomer.userName, newcomer.mobile)))
        detail.tap(R.id.tvConfirm)
        Host.untilToast("添加成功")
        // The added member gets role 3 in the company's members map.
        assertEquals(3, company.members[newcomer.userId])
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    // ---- member statistics

    @Test
    fun aMembersPersonalPageOpensFromTheList() {
        val (head, company) = company()
        val staff = someone()
        company.members[staff.userId] = 3
        // One chat and one published store listing give the "1" figures checked below.
        Host.signInElsewhereAndChat(staff)
        ManageApi.publish(staff.userId, ManageApi.STORE, Gson().toJsonTree(mapOf("infoType" to 1, "title" to "临街旺铺")).asJsonObject)
        val screen = members(company)
        Host.until("the members") { Host.texts(screen).contains(staff.userName) }
        Host.shown { it.id == R.id.itemLayout && it.isShown && Host.find(it) { t -> t is TextView && t.text.toString() == staff.userName } != null }!!
            .performClick()
        val personal = Host.follow(Host.nextStarted()!!)
        assertEquals(staff.userId, personal.intent.getStringExtra("BUNDLE_USER_ID"))
        Host.until("the group info") { personal.findViewById<TextView>(R.id.tvDepartment).text.toString() == company.name }
        assertTrue(Host.texts(personal).containsAll(listOf(staff.userName, company.name)))
        Host.until("the member's figures") { personal.findViewById<TextView>(R.id.tvChatNums).text.toString() == "1" }
        assertEquals("1", personal.findViewById<TextView>(R.id.tvPublishNum).text.toString())
        // The last sign-in time starts with today's date in ISO form.
        Host.until("the last sign-in") { personal.findViewById<TextView>(R.id.tvLastLoginTime).text.startsWith(LocalDate.now().toString()) }

        // The session has ended: the figures are refused (the app signs out).
        store.expireTokens(head)
        // With the head's tokens expired, this tap makes a fresh request that is refused.
        personal.tap(R.id.tvYesterday)
        Host.until("the session ended") { !Host.app.isLogin() }
    }

    // ---- company introduction

    @Test
    fun companyIntroductionIsEditedAndSaved() {
        val (_, company) = company()
        company.companyDesc = "老简介"
        val screen = Host.start(CompanyIntroduceActivity::class.java,
            Intent(Host.app, CompanyIntroduceActivity::class.java).putExtra("BUNDLE_GROUP_ID", company.id))
        val text = screen.findViewById<EditText>(R.id.etCompanyIntroduce)
        Host.until("the introduction") { text.text.toString() == "老简介" }
        screen.title().rightTextView.performClick()
        // Whitespace-only text counts as empty and is refused with a toast before anything is
        // saved.
        text.setText("   ")
        screen.tap(R.id.tvSave)
        assertEquals("请输入公司简介", ShadowToast.getTextOfLatestToast())
        text.setText("新简介：专注商业地产")
        Host.guardPassed()
        screen.tap(R.id.tvSave)
        Host.untilToast("修改成功")
        assertEquals("新简介：专注商业地产", company.companyDesc)
    }
}
