/*
 * Copies the launching intent's extras into the recommendation activity's fields, using the same
 * keys their @Autowired annotations name.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavia.plz.agent.common.entity.user.PromotionInfo;

public class PromotionRentSeekOfficeRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PromotionRentSeekOfficeRecommendActivity substitute = (PromotionRentSeekOfficeRecommendActivity)target;
    // Passing the field's current value as the default keeps infoType at 1 when the extra is
    // absent.
    substitute.infoType = substitute.getIntent().getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType);
    // A missing extra leaves mPromotionInfo null.
    substitute.mPromotionInfo = (PromotionInfo) substitute.getIntent().getParcelableExtra("BUNDLE_PROMOTION_INFO");
  }
}
