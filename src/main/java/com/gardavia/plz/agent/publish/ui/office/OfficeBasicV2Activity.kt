/*
 * Runs a two-page editor for an office request, with both pages built from the launch extras and
 * shown in a ViewPager. The pages send the edited request back through changeTab, cacheData and
 * saveData. The activity keeps the latest copy and returns it as its result under
 * "BUNDLE_REQUEST_DATA". A back press goes through goBack, which moves from the second page to the
 * first instead of leaving.
 */
package com.gardavia.plz.agent.publish.ui.office

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import kotlinx.android.synthetic.main.activity_office_basic_v2.*

class OfficeBasicV2Activity : BaseActivity() {

    private var createOfficeRequest: CreateOfficeRequest? = null

    // Order matters because goBack casts by position: index 0 must hold OfficeBasic1Fragment and
    // index 1 must hold OfficeBasic2Fragment.
    private lateinit var fragmentList: ArrayList<OfficeBasicBaseFragment>

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_office_basic_v2

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "基本信息"
            leftImageButton?.click {
                when (it.context) {
                    is Activity -> (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                goBack()
            }
        }
        fragmentList = arrayListOf()
        // Pages are built only when the intent has extras, and any page whose factory returns null
        // is skipped.
        intent.extras?.apply {
            OfficeBasic1Fragment.newInstance(this)?.let { fragmentList.add(it) }
            OfficeBasic2Fragment.newInstance(this)?.let { fragmentList.add(it) }

            val adapter = ViewPagerFragmentPageAdapter(supportFragmentManager, fragmentList)
            vpOffice.adapter = adapter
            // Setting the limit to the page count keeps both pages alive, so what is typed on one
            // page survives a switch.
            vpOffice.offscreenPageLimit = fragmentList.size
        }
    }

    fun saveData(officeRequest: CreateOfficeRequest?) {
        createOfficeRequest = officeRequest
        // putExtra returns the activity's own intent, so the result carries the launch extras plus
        // the request.
        setResult(
            Activity.RESULT_OK,
            intent.putExtra("BUNDLE_REQUEST_DATA", createOfficeRequest)
        )
        finish()
    }

    // The target page also gets the request, so it shows edits made on the other page. currentItem
    // must be a valid index into fragmentList.
    fun changeTab(currentItem: Int, officeRequest: CreateOfficeRequest) {
        createOfficeRequest = officeRequest
        vpOffice.currentItem = currentItem
        fragmentList[currentItem].refreshData(officeRequest)
    }

    // This works like saveData but keeps the activity open, so a later finish still returns this
    // request.
    fun cacheData(officeRequest: CreateOfficeRequest?) {
        createOfficeRequest = officeRequest
        setResult(
            Activity.RESULT_OK,
            intent.putExtra("BUNDLE_REQUEST_DATA", createOfficeRequest)
        )
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // On page 1, the second page's request is first handed to page 0 before that page caches
        // it.
        when (vpOffice.currentItem) {
            0 -> {
                val f = fragmentList[0] as OfficeBasic1Fragment
                f.cacheData()
            }
            1 -> {
                val f = fragmentList[1] as OfficeBasic2Fragment
                changeTab(0, f.createOfficeRequest)
                f.cacheData()
            }
            else -> super.onBackPressed()
        }
    }
}
