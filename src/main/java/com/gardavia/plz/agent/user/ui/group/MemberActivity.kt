/*
 * Shows a group's members as a list grouped by letter, with a side index bar, a search box, and
 * buttons to add or delete members. The full member list is fetched in one request, wrapped by
 * fillData with a sort letter, sorted with LettersComparator and copied into two lists.
 * groupUserList keeps every member, while tempGroupUserList holds the rows on screen and is
 * rebuilt by doSearch. roleType decides whether the add button shows and what tapping a member
 * opens. Adding a member, or a detail screen returning RESULT_OK, reloads the list from the
 * server.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.util.PinyinUtils
import com.gardavia.plz.agent.common.util.ScreenUtils
import com.gardavia.plz.agent.common.widget.SideIndexBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.az.AZTitleDecoration
import com.gardavia.plz.agent.user.adapter.az.ItemAdapter
import com.gardavia.plz.agent.user.adapter.az.LettersComparator
import com.gardavia.plz.agent.user.entity.group.AZItemEntity
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import java.util.Collections
import java.util.Locale

/**
 *
 * 分组模块   -  分组的成员
 */
@Deprecated(message = "MemberActivity")
class MemberActivity : BaseActivity(), SideIndexBar.OnIndexTouchedChangedListener, ItemAdapter.OnItemClickListener,
    ItemAdapter.OnItemDeleteClickListener {

    private var groupId: String? = null
    private var groupName: String? = null
    private var groupUserAdapter: ItemAdapter? = null
    /**
     * Every member from the last successful load, in sorted order; searches filter from this list
     * and never change it.
     */
    private lateinit var groupUserList: ArrayList<AZItemEntity<GroupUserEntity>>
    /**
     * Rows currently shown; it backs the adapter, and the positions from the click and delete
     * callbacks are looked up in this list.
     */
    private lateinit var tempGroupUserList: ArrayList<AZItemEntity<GroupUserEntity>>
    /**
     * Values 1 and 2 show the add button and open the personal page on tap; any other value,
     * including the default 3, looks the member up by mobile instead.
     */
    private var roleType = 3

    companion object {
        /**
         * Used both for the add screen and for the member detail screen, so a RESULT_OK from
         * either one reloads the list.
         */
        const val REQ_ADD_USER = 1
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_member

    override fun onBindView(savedInstanceState: Bundle?) {
        // A missing extra becomes "", so groupId is never null after this point and the query
        // filter always gets a groupId entry.
        groupId = intent.takeIf { it.hasExtra("BUNDLE_GROUP_ID") }?.run {
            intent.getStringExtra("BUNDLE_GROUP_ID")
        } ?: ""
        groupName = intent.takeIf { it.hasExtra("BUNDLE_GROUP_NAME") }?.run {
            intent.getStringExtra("BUNDLE_GROUP_NAME")
        } ?: ""
        intent.takeIf { it.hasExtra("BUNDLE_ROLE_TYPE") }?.also {
            roleType = it.getIntExtra("BUNDLE_ROLE_TYPE", 3)
        }
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.apply {
            visible()
            centerTextView?.text = "成员"
            leftImageButton?.click {
                if (it.context is Activity) {
                    val activity = it.context as Activity?
                    activity?.onBackPressed()
                }
            }
            rightTextView?.text = "添加成员"
            rightTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            rightTextView?.click {
                addUser()
            }
            // Checked only once, at bind time, from the roleType read above.
            rightTextView.visibility =
                if (roleType == 1 || roleType == 2) View.VISIBLE else View.GONE
        }
        // Both lateinit lists must exist before setListener and initDataList touch them, and
        // initDataList must create the adapter before the first query so notifyDataSetChanged has
        // a target.
        groupUserList = arrayListOf()
        tempGroupUserList = arrayListOf()
        setListener()
        initViews()
        initDataList()
        queryGroupUserForPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQ_ADD_USER -> {
                queryGroupUserForPage()
            }
        }
    }

    private fun addUser() {
        startActivityForResult<SearchGroupUserActivity>(REQ_ADD_USER, "BUNDLE_GROUP_ID" to groupId)
    }

    private fun queryGroupUserForPage() {
        lifecycleScope.launch {
            try {
                showLoading()
                val filter: HashMap<String, String> = hashMapOf()
                groupId?.also { filter["groupId"] = it }
                // One page of Int.MAX_VALUE items asks for the whole membership in a single
                // request.
                val params = mapOf("pageNum" to 1, "pageSize" to Int.MAX_VALUE)
                val response = GroupCommApi.queryGroupUserForPage(params, filter)
                val data = response.get()
                data?.also {
                    // An empty result leaves both lists and the adapter as they were.
                    if (it.list.size > 0) {
                        fillData(it.list).run {
                            // Sorting before the copy gives both lists the same letter order,
                            // which the side index and the title decoration depend on.
                            Collections.sort(this, LettersComparator())
                            if (isNotEmpty()) {
                                groupUserList.clear()
                                groupUserList.addAll(this)
                                tempGroupUserList.clear()
                                tempGroupUserList.addAll(this)
                                groupUserAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // load errors are ignored
            } finally {
                // Runs even when the error above is swallowed, so the loading state is always
                // cleared.
                showLoadSuccess()
            }
        }
    }

    private fun setListener() {
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so clearing the field brings the full list back through the
                // empty-text branch of doSearch.
                doSearch(s.toString().trim())
            }
        })
        findViewById<TextView>(R.id.tvSearch).click {
            // The search button rejects blank input with a toast; typing into the field filters
            // without needing the button.
            if (findViewById<EditText>(R.id.etSearch).trimString().isEmpty()) {
                toast("请输入成员名称或手机号")
                return@click
            }
            doSearch(findViewById<EditText>(R.id.etSearch).trimString())
        }
    }

    private fun doSearch(txt: String) {
        // The shown rows are emptied first and then rebuilt from groupUserList, so each search
        // starts from all members and not from the last result.
        groupUserAdapter?.dataList?.clear()
        tempGroupUserList.clear()
        groupUserAdapter?.notifyDataSetChanged()

        if (txt.trim().isEmpty()) {
            tempGroupUserList.addAll(groupUserList)
        } else {
            for (pos in groupUserList.indices) {
                // Case-sensitive substring match on mobile or userName, where a null field never
                // matches; for example, "138" matches mobile "13800001111".
                if ((groupUserList[pos].value.mobile?.contains(txt) == true) || (groupUserList[pos].value.userName?.contains(
                        txt
                    ) == true)
                ) {
                    tempGroupUserList.add(groupUserList[pos])
                }
            }
        }
        groupUserAdapter?.notifyDataSetChanged()
    }

    private fun initViews() {
        findViewById<SideIndexBar>(R.id.sibMember).setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(this))
        findViewById<SideIndexBar>(R.id.sibMember).setOverlayTextView(findViewById<TextView>(R.id.tvOverlay))
            .setOnIndexChangedListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            AZTitleDecoration(
                AZTitleDecoration.TitleAttributes(
                    this
                )
            )
        )
    }

    private fun initDataList() {
        // With an empty input this only sets up an empty, sorted list, so the adapter is bound to
        // tempGroupUserList before any data arrives.
        fillData(arrayListOf()).run {
            Collections.sort(this, LettersComparator())
            tempGroupUserList.clear()
            tempGroupUserList.addAll(this)
        }
        groupUserAdapter = ItemAdapter(this, tempGroupUserList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = groupUserAdapter
        groupUserAdapter?.setOnItemClickListener(this)
        groupUserAdapter?.setOnItemDeleteClickListener(this)
    }

    override fun onIndexChanged(index: String, pos: Int) {
        // A result of -1 means no row has this letter, so nothing scrolls.
        groupUserAdapter?.getSortLettersFirstPosition(index)?.takeIf { it != -1 }?.run {
            val mLayoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager
            if (mLayoutManager is LinearLayoutManager) {
                (mLayoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(this, 0)
            } else {
                mLayoutManager?.scrollToPosition(this)
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Guards against a click when no rows are loaded.
        if (tempGroupUserList.size > 0) {
            //针对不同角色进入不同页面
            val groupUserEntity = tempGroupUserList[position].value
            if (roleType == 1 || roleType == 2) {
                ARouter.getInstance().build("/module_user/group/userPersonal")
                    .withString("BUNDLE_USER_ID", groupUserEntity.userId)
                    .withString("BUNDLE_GROUP_NAME", groupName)
                    .withSerializable("BUNDLE_GROUP_USER_INFO", groupUserEntity)
                    .navigation()
            } else {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        // Looks the member up by mobile with a page size of 1; only the first hit
                        // is used, and no hit means nothing opens.
                        val params = mapOf("pageSize" to 1, "pageNo" to 1, "mobile" to groupUserEntity.mobile)
                        val response = GroupCommApi.findUserByMobile(params)
                        val data = response.get()
                        data?.also {
                            if (it.list.size > 0) {
                                // Opened with REQ_ADD_USER, so a RESULT_OK from the detail screen
                                // triggers a reload through onActivityResult.
                                startActivityForResult<SearchGroupUserDetailActivity>(
                                    REQ_ADD_USER, "BUNDLE_GROUP_USER_DETAIL" to
                                            it.list[0],
                                    "BUNDLE_GROUP_ID" to groupId,
                                    "BUNDLE_GROUP_USER_IS_ADD" to false
                                )
                            }
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            }
        }
    }

    override fun onItemDeleteClick(view: View, position: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                val filter: HashMap<String, String> = hashMapOf()
                // The delete filter uses the item's own groupId and userId, not the activity's
                // groupId; a null field is left out of the filter.
                tempGroupUserList[position].value.groupId?.also {
                    filter["groupId"] = it
                }
                tempGroupUserList[position].value.userId?.also {
                    filter["userId"] = it
                }
                val response = GroupCommApi.delUser(filter)
                if (response.isSuccessful) {
                    // Removing it from the full list keeps later searches from bringing it back;
                    // the visible row is removed by the clicked position.
                    groupUserList.remove(tempGroupUserList[position])
                    groupUserAdapter?.dataList?.removeAt(position)
                    groupUserAdapter?.notifyDataSetChanged()
                    // When the last visible row is deleted, the list is reloaded from the server.
                    if (groupUserAdapter?.dataList?.isEmpty()!!) {
                        queryGroupUserForPage()
                    }
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Wraps each entity with a sort letter taken from userName, or from mobile when the name is
     * empty; the result is unsorted, so callers sort it afterwards.
     */
    private fun fillData(entityList: List<GroupUserEntity>): ArrayList<AZItemEntity<GroupUserEntity>> {
        val list = arrayListOf<AZItemEntity<GroupUserEntity>>()
        for (po in entityList) {
            val az = AZItemEntity<GroupUserEntity>()
            az.value = po
            val pingYin = PinyinUtils.getPingYin(
                if (!TextUtils.isEmpty(po.userName)) {
                    po.userName.toString()
                } else if (!TextUtils.isEmpty(po.mobile)) {
                    po.mobile.toString()
                } else {
                    ""
                }
            )
            // Only the first character of the converted text is kept, in upper case.
            val defaultLetter = pingYin.substring(0, 1).toUpperCase(Locale.getDefault())
            // Only a single character from A to Z counts; for example, a first character of "3"
            // fails the match and falls into the "#" group.
            val isLetter = "[A-Z]".toRegex().matches(defaultLetter)
            val letter = if (isLetter) defaultLetter.toUpperCase(Locale.getDefault()) else "#"
            az.sortLetters = letter
            list.add(az)
        }
        return list
    }
}
