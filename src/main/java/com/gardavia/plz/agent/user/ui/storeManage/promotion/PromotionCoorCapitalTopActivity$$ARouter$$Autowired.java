/*
 * Fills the infoType and mPromotionInfo fields of the PromotionCoorCapitalTopActivity passed to
 * inject from the extras of that activity's own intent.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavia.plz.agent.common.entity.user.PromotionInfo;

/* Copies the intent extras into the activity's injectable fields. */
public class PromotionCoorCapitalTopActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PromotionCoorCapitalTopActivity promotionCoorCapitalTopActivity = (PromotionCoorCapitalTopActivity) obj;
        // When the intent has no BUNDLE_INFO_TYPE extra, the field keeps its current value, which
        // is 1 from its initializer.
        promotionCoorCapitalTopActivity.infoType = promotionCoorCapitalTopActivity.getIntent().getIntExtra("BUNDLE_INFO_TYPE", promotionCoorCapitalTopActivity.infoType);
        // A missing BUNDLE_PROMOTION_INFO extra yields null, and that null overwrites any earlier
        // value.
        promotionCoorCapitalTopActivity.mPromotionInfo = (PromotionInfo) promotionCoorCapitalTopActivity.getIntent().getParcelableExtra("BUNDLE_PROMOTION_INFO");
    }
}
