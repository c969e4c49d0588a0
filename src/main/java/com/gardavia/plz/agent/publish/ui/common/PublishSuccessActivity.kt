/*
 * Shows the confirmation screen after a publish and returns to the launching screen with RESULT_OK
 * and a boolean BUNDLE_IS_AGAIN_PUBLISH extra. Only the publish-again button sets that flag to
 * true. The back button and the view-info button set it to false. The view-info button first opens
 * one management detail screen, chosen by which id extra the incoming intent carries. The result
 * reuses the incoming intent, so the caller gets back its own extras plus the flag.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageCapitalDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageSkillDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.office.OfficeManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageOfficeDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import kotlinx.android.synthetic.main.activity_publish_success.*
import org.jetbrains.anko.startActivity

/**
 * @package com.gardavia.plz.agent.publish.ui.common
 * @description 发布成功
 */
class PublishSuccessActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_publish_success
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "发布成功"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click {
                back()
            }
        }
        setListener()
    }

    /**
     * Gives the same result as the view-info path, so pressing back is treated as not publishing
     * again.
     */
    private fun back() {
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_IS_AGAIN_PUBLISH", false))
        finish()
    }

    private fun setListener() {
        tvAgainPublish.click {
            // The incoming intent, with any id extras it carried, is sent back as the result data.
            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_IS_AGAIN_PUBLISH", true))
            finish()
        }
        tvLookInfo.click {
            // extras is null when the intent carried no extras. Then no detail screen opens, but
            // the result is still set and the screen still finishes.
            intent.extras?.apply {
                // The checks run in this order and the first non-empty id wins. For example, an
                // intent with both BUNDLE_SHOP_ID and BUNDLE_MALL_ID opens only the shop detail. A
                // missing key reads as empty through the default.
                if (getString("BUNDLE_SHOP_ID", "").isNotEmpty()) {  //店铺
                    startActivity<ShopManageDetailActivity>("BUNDLE_SHOP_ID" to getString("BUNDLE_SHOP_ID"))
                } else if (getString("BUNDLE_OFFICE_ID", "").isNotEmpty()) {  //写字楼
                    startActivity<OfficeManageDetailActivity>("BUNDLE_OFFICE_ID" to getString("BUNDLE_OFFICE_ID"))
                } else if (getString("BUNDLE_RENT_SEEK_SHOP_ID", "").isNotEmpty()) {  //求租店铺
                    // Both rent-seek branches pass their id under the shared key
                    // BUNDLE_RENT_SEEK_ID, so only the target screen tells a shop from an office.
                    startActivity<RentSeekManageShopDetailActivity>("BUNDLE_RENT_SEEK_ID" to getString("BUNDLE_RENT_SEEK_SHOP_ID"))
                } else if (getString("BUNDLE_RENT_SEEK_OFFICE_ID", "").isNotEmpty()) {  //求租写字楼
                    startActivity<RentSeekManageOfficeDetailActivity>("BUNDLE_RENT_SEEK_ID" to getString("BUNDLE_RENT_SEEK_OFFICE_ID"))
                } else if (getString("BUNDLE_MALL_ID", "").isNotEmpty()) {  //菜场商场
                    startActivity<MallManageDetailActivity>("BUNDLE_MALL_ID" to getString("BUNDLE_MALL_ID"))
                } else if (getString("BUNDLE_JOIN_ID", "").isNotEmpty()) {  //寻找合作
                    startActivity<JoinManageDetailActivity>("BUNDLE_JOIN_ID" to getString("BUNDLE_JOIN_ID"))
                } else if (getString("BUNDLE_COOR_SHOP_ID", "").isNotEmpty()) {  //店铺转让
                    startActivity<CoorManageShopDetailActivity>("BUNDLE_COOR_SHOP_ID" to getString("BUNDLE_COOR_SHOP_ID"))
                } else if (getString("BUNDLE_COOR_CAPITAL_ID", "").isNotEmpty()) {  //招商加盟
                    startActivity<CoorManageCapitalDetailActivity>("BUNDLE_COOR_CAPITAL_ID" to getString("BUNDLE_COOR_CAPITAL_ID"))
                } else if (getString("BUNDLE_COOR_SKILL_ID", "").isNotEmpty()) {  //创业技能
                    startActivity<CoorManageSkillDetailActivity>("BUNDLE_COOR_SKILL_ID" to getString("BUNDLE_COOR_SKILL_ID"))
                }
            }

            // Runs after any detail screen is started, so this screen closes and going back from
            // the detail skips it.
            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_IS_AGAIN_PUBLISH", false))
            finish()
        }
    }
}
