/*
 * Lets the user pick or type a search keyword and hands it back to the calling screen as a result.
 * onBindView reads the incoming keyword and search type from the intent extras. It loads every
 * stored history row from the GreenDao session into a list that the flexbox-laid-out adapter
 * shares, and wires the search key, the delete icon, the cancel button and item taps. The search
 * key and a history tap put the chosen keyword under BUNDLE_SEARCH_KEYWORD in the same intent, set
 * RESULT_OK and finish, and only the search key adds a new history row.
 */
package com.gardavia.plz.agent.ui.search

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.trimString
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.search.SearchHistoryAdapter
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.search.SearchHistoryEntity
import com.gardavia.plz.agent.common.entity.search.SearchHistoryEntityDao
import kotlinx.android.synthetic.main.activity_search_history.*

class SearchHistoryActivity : BaseActivity(), OnItemClickListener {

    // Scopes the duplicate check and new history rows. It is set to 1 in initContentView and
    // replaced in onBindView when extras exist, where a missing key yields 0 from getInt.
    private var searchType: Int = 0
    // True when the caller opened this screen with a non-empty keyword; back() uses it to decide
    // whether an emptied field should be reported.
    private var isAlreadySearch :Boolean = false
    // The same list instance the adapter was built with, so clearing it or indexing it by tap
    // position stays in step with what is shown.
    private lateinit var searchHistoryEntities: ArrayList<SearchHistoryEntity>
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter

    override fun initContentView(){
        super.initContentView()
        searchType = 1
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_history
    }

    override fun initImmersionBar(){
        super.initImmersionBar()
        setStatusBar(R.color.white,R.id.llSearchBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            val filterBundle = intent.extras
            etKeyword.setText(filterBundle!!.getString("BUNDLE_SEARCH_KEYWORD"))
            searchType = filterBundle.getInt("BUNDLE_SEARCH_TYPE")
            isAlreadySearch = !TextUtils.isEmpty(etKeyword.text.toString())
        }

        setListener()

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        this.searchHistoryEntities = arrayListOf()
        // Loads all stored rows without a searchType filter, so history saved under every search
        // type is listed.
        this.searchHistoryEntities.addAll(GreenDaoManage.getInstance().daoSession.searchHistoryEntityDao.queryBuilder().list())
        this.searchHistoryAdapter = SearchHistoryAdapter(this.searchHistoryEntities)
        this.searchHistoryAdapter.setOnItemClickListener(this)
        rvSearchHistory?.layoutManager = flexboxLayoutManager
        rvSearchHistory?.adapter = searchHistoryAdapter

        // An empty history hides the delete icon and shows the no-data label instead.
        if (this.searchHistoryEntities.size == 0) {
            ivDeleteHistory.visibility = View.GONE
            tvNoData.visibility = View.VISIBLE
        } else {
            ivDeleteHistory.visibility = View.VISIBLE
            tvNoData.visibility = View.GONE
        }

        etKeyword?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val searchKeyword = v!!.text.toString().trim()
                        // An empty keyword clears the current search
                        if (TextUtils.isEmpty(searchKeyword)) {
                            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_SEARCH_KEYWORD", searchKeyword))
                            finish()
                            return false
                        }

                        // Store the keyword only if it is not yet in the history for this search type
                        if (GreenDaoManage.getInstance().daoSession.searchHistoryEntityDao.queryBuilder().where(
                                        SearchHistoryEntityDao.Properties.Keyword.eq(searchKeyword),
                                        SearchHistoryEntityDao.Properties.SearchType.eq(searchType)
                                ).count() <= 0L) {
                            val searchHistoryEntity = SearchHistoryEntity()
                            searchHistoryEntity.keyword = searchKeyword
                            searchHistoryEntity.searchType = searchType
                            GreenDaoManage.getInstance().daoSession.searchHistoryEntityDao.save(searchHistoryEntity)
                        }

                        // The trimmed keyword is returned even when it was already stored. For
                        // example, typing " shoes " returns "shoes" and saves it at most once per
                        // search type.
                        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_SEARCH_KEYWORD", searchKeyword))
                        finish()
                        return false
                    }
                }
                return false
            }
        })
    }

    private fun setListener() {
        ivDeleteHistory?.click {
            // Deletes every history row across all search types, then empties the shared list and
            // refreshes the adapter so the screen matches the table.
            GreenDaoManage.getInstance().daoSession.searchHistoryEntityDao.deleteAll()
            this.searchHistoryEntities.clear()
            this.searchHistoryAdapter.notifyDataSetChanged()
            if (this.searchHistoryEntities.size == 0) {
                ivDeleteHistory?.visibility = View.GONE
                tvNoData?.visibility = View.VISIBLE
            } else {
                ivDeleteHistory?.visibility = View.VISIBLE
                tvNoData?.visibility = View.GONE
            }
        }

        tvCancel.click {
            back()
        }
    }

    private fun back() {
        hideSoftKeyBoard()

        val inputKeyword = etKeyword.trimString()
        // Only a user who arrived with a keyword and then emptied the field gets an empty keyword
        // returned, telling the caller to drop its search. Otherwise no result is set before
        // finishing.
        if (isAlreadySearch && TextUtils.isEmpty(inputKeyword)) {
            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_SEARCH_KEYWORD", inputKeyword))
        }
        finish()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        hideSoftKeyBoard()

        // The position indexes the shared list directly, which matches the adapter's data because
        // both use one list.
        val searchHistoryEntity = searchHistoryEntities[position]
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_SEARCH_KEYWORD", searchHistoryEntity.getKeyword()))
        finish()
    }

}
