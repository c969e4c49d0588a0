/*
 * Shows every member of one group in an indexed list, with a search overlay and add and delete
 * actions. onBindView reads the group id, group name and role type from the intent and wires the
 * adapter, the search fragment and the title bar, then starts the first load.
 * queryGroupUserForPage fetches all members in one page and hands the same list to both the
 * adapter and the search fragment. A successful delete, or a RESULT_OK return for REQ_ADD_USER,
 * runs that load again. roleType and the stored user decide whether the add button shows and which
 * member taps open a detail page.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.group.GroupUserListAdapter
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi

import kotlinx.coroutines.launch

import me.yokeyword.indexablerv.IndexableLayout

import org.jetbrains.anko.startActivityForResult

/**
 * Describe: 群聊全部成员
 *
 */
class GroupUsersActivity : BaseActivity(), GroupSearchUserFragment.OnSearchItemClickListener {

    /**
     * 群ID和群名字
     */
    private var groupId: String? = null
    private var groupName: String? = null
    /**
     * Stored user read in onBindView; onGroupUserClick compares its userId so members without a
     * managing role can open only their own entry.
     */
    private var mUserInfo: UserInfoEntity? = null

    /**
     * Stays 3 when BUNDLE_ROLE_TYPE is absent; only values 1 and 2 enable the add button and
     * opening any member's page.
     */
    private var roleType: Int = 3

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, R.id.titleBar)
    }

    override fun getLayout(): Int {
        return R.layout.activity_group_users
    }

    companion object {
        /**
         * Request code used by both addUser and goSearchUser, so onActivityResult reloads the list
         * after either screen returns RESULT_OK.
         */
        const val REQ_ADD_USER = 1
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // A missing extra and a null extra both end as "", so groupId and groupName are non-null
        // after this, and queryGroupUserForPage always sends a groupId key, possibly empty.
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) intent.getStringExtra(
            "BUNDLE_GROUP_ID"
        )
            ?: "" else ""
        groupName = if (intent.hasExtra("BUNDLE_GROUP_NAME")) intent.getStringExtra(
            "BUNDLE_GROUP_NAME"
        ) ?: "" else ""

        if(intent.hasExtra("BUNDLE_ROLE_TYPE")){
            roleType = intent.getIntExtra("BUNDLE_ROLE_TYPE", 3)
        }
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(this)

        // The search fragment is declared in the layout; the nullable cast yields null if it is
        // not found there.
        mSearchFragment =
            supportFragmentManager.findFragmentById(R.id.searchFragment) as GroupSearchUserFragment?
        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = "成员"
            // Routes through the activity's onBackPressed, so a visible search fragment is closed
            // before the screen is left.
            it.leftImageButton?.click { v ->
                val context = v.context
                if (context is Activity) {
                    context.onBackPressed()
                }
            }
            it.rightTextView?.text = "添加成员"
            it.rightTextView?.setTextColor(it.resources.getColor(R.color.color_F04F4A))
            it.rightTextView?.textSize = 14f
            it.rightTextView?.click { addUser() }
            // Only role types 1 and 2 may add members
            if(roleType == 1 || roleType == 2){
                it.rightTextView?.visibility = View.VISIBLE
            }else {
                it.rightTextView?.visibility = View.GONE
            }

        }
        // SearchView's inner text field is looked up by the appcompat id to set its font size.
        val searchTextView = findViewById<SearchView>(R.id.searchView)
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        searchTextView.textSize = 14f

        val mGroupUserIndexLayout = findViewById<IndexableLayout>(R.id.mGroupUserIndexLayout)
        mGroupUserIndexLayout.setLayoutManager(LinearLayoutManager(mContext))
        mAdapter = GroupUserListAdapter(mContext)
        mGroupUserIndexLayout.setAdapter(mAdapter)
        mGroupUserIndexLayout.setOverlayStyle_Center()
        mGroupUserIndexLayout.setCompareMode(1)
        mAdapter?.setOnItemGroupClickListener(object :
            GroupUserListAdapter.OnItemGroupClickListener {
            override fun onItemGroupClick(
                view: View,
                dataPosition: Int,
                data: GroupUserEntity?
            ) {
                onGroupUserClick(data!!)
            }
        })
        mAdapter?.setOnItemDeleteClickListener(object :
            GroupUserListAdapter.OnItemDeleteClickListener {
            override fun onItemDeleteClick(v: View, position: Int, groupUserEntity: GroupUserEntity?) {
                deleteUser(groupUserEntity!!)
            }
        })
        // initSearch hides the fragment before the listener can show it; the load runs
        // asynchronously, so the list starts empty.
        initSearch()
        setListener()
        queryGroupUserForPage()
    }

    /**
     * Roles 1 and 2 open any member's page; other roles open only the entry whose userId matches
     * the stored user, and every other tap does nothing.
     */
    private fun onGroupUserClick(data: GroupUserEntity) {
        if(roleType == 1 || roleType == 2){
            ARouter.getInstance()
                .build("/module_user/group/userPersonal")
                .withString("BUNDLE_USER_ID", data.userId)
                .withString("BUNDLE_GROUP_NAME",groupName)
                .withSerializable("BUNDLE_GROUP_USER_INFO", data)
                .navigation()
        }else if(data.userId == mUserInfo?.userId){
            ARouter.getInstance()
                .build("/module_user/group/userPersonal")
                .withString("BUNDLE_USER_ID", data.userId)
                .withString("BUNDLE_GROUP_NAME",groupName)
                .withSerializable("BUNDLE_GROUP_USER_INFO", data)
                .navigation()
        }

    }

    private var mAdapter: GroupUserListAdapter? = null
    /**
     * One list object is shared by the adapter and the search fragment; it is cleared and refilled
     * in place on each load.
     */
    private var mGroupUserList = mutableListOf<GroupUserEntity>()
    var mSearchFragment: GroupSearchUserFragment? = null

    /**
     * The fragment starts hidden so only the indexed list shows until text is typed.
     */
    private fun initSearch() {
        mSearchFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    private fun setListener() {
        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // Text that is non-blank after trimming shows the fragment; for example "  " trims to
            // length 0 and hides it. The untrimmed text is always forwarded to the fragment.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText?.trim()?.length!! > 0) {
                    if (mSearchFragment?.isHidden == true) {
                        supportFragmentManager.beginTransaction().show(mSearchFragment!!).commit()
                    }
                } else {
                    if (!mSearchFragment?.isHidden!!) {
                        supportFragmentManager.beginTransaction().hide(mSearchFragment!!).commit()
                    }
                }
                mSearchFragment?.bindQueryText(newText)
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

        })
    }

    /**
     * 执行搜索
     */
    private fun doSearch(keyword: String?) {
        // Same show/hide rule as onQueryTextChange, but the keyword is not trimmed, so "  " counts
        // as non-empty.
        if (keyword?.length!! > 0) {
            if (mSearchFragment?.isHidden == true) {
                mSearchFragment?.let {
                    supportFragmentManager.beginTransaction().show(it).commit()
                }
            }
        } else {
            if (!mSearchFragment?.isHidden!!) {
                mSearchFragment?.let {
                    supportFragmentManager.beginTransaction().hide(it).commit()
                }
            }
        }
        mSearchFragment?.bindQueryText(keyword)
    }

    override fun onBackPressed() {
        // While search is visible, back clears the query without submitting and hides the
        // fragment; only when it is hidden does the activity finish.
        if (!mSearchFragment?.isHidden!!) {
            findViewById<SearchView>(R.id.searchView).setQuery(null, false)
            mSearchFragment?.let {
                supportFragmentManager.beginTransaction().hide(it).commit()
            }
        } else
            super.onBackPressed()
    }

    private fun goSearchUser(data: GroupUserEntity) {
        // Looks the member up by mobile with page size 1 and opens the detail screen with the
        // first hit; an empty or null list opens nothing.
        lifecycleScope.launch {
            try {
                showLoading()
                val mapRequest = mapOf(
                    "pageSize" to 1,
                    "pageNo" to 1,
                    "mobile" to data.mobile
                )
                val response = GroupCommApi.findUserByMobile(mapRequest)
                response.get()?.list?.let {
                    if (it.size > 0) {
                        startActivityForResult<SearchGroupUserDetailActivity>(
                            REQ_ADD_USER,
                            "BUNDLE_GROUP_USER_DETAIL" to it[0],
                            "BUNDLE_GROUP_ID" to groupId,
                            "BUNDLE_GROUP_USER_IS_ADD" to false
                        )
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs after success or failure alike, so the loading indicator is always cleared.
                showLoadSuccess()
            }
        }
    }

    private fun deleteUser(data: GroupUserEntity) {
        lifecycleScope.launch {
            try {
                showLoading()
                // Keys come from the tapped entry rather than the activity's groupId; a null
                // groupId or userId is simply left out of the request.
                val mapRequest = HashMap<String, String>()
                data.groupId?.let { mapRequest.put("groupId", it) }
                data.userId?.let { mapRequest.put("userId", it) }
                val response = GroupCommApi.delUser(mapRequest)

                // On success the whole list is fetched again rather than removing the one entry
                // locally.
                if (response.isSuccessful) {
                    //删除成功
                    queryGroupUserForPage()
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

    private fun queryGroupUserForPage() {
        lifecycleScope.launch {
            try {
                showLoading()
                val mapBody = HashMap<String, String>()
                groupId?.let { mapBody.put("groupId", it) }

                // pageSize Integer.MAX_VALUE with pageNum 1 requests every member in a single
                // page; the groupId travels separately in mapBody.
                val mapRequest = mapOf(
                    "pageNum" to 1,
                    "pageSize" to Integer.MAX_VALUE
                )

                val response = GroupCommApi.queryGroupUserForPage(mapRequest, mapBody)
                response.get()?.list?.let {
                    // A null or empty result keeps the previously shown members; only a non-empty
                    // list replaces them.
                    if (it.size > 0) {
                        mGroupUserList.clear()
                        mGroupUserList.addAll(it)
                        mAdapter?.setDatas(mGroupUserList)
                        mSearchFragment?.bindDatas(mGroupUserList)
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun addUser() {
        // Opens the user search screen for this group with BUNDLE_GROUP_USER_IS_ADD set to false;
        // its RESULT_OK triggers a reload.
        startActivityForResult<SearchGroupUserActivity>(
            REQ_ADD_USER,
            "BUNDLE_GROUP_USER_IS_ADD" to false,
            "BUNDLE_GROUP_ID" to groupId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including a cancel, leaves the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD_USER) {
                queryGroupUserForPage()
            }
        }
    }

    override fun onSearchItemClick(v: View, position: Int, groupUserEntity: GroupUserEntity?) {
        // A null entity from the search fragment is ignored; otherwise the same role gating as a
        // list tap applies.
        groupUserEntity?.let {
            onGroupUserClick(it)
        }
    }
}
