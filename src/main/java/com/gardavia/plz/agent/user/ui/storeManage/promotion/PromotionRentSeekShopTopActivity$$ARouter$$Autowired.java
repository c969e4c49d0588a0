/*
 * Fills the activity's fields from its launching intent. infoType takes the "BUNDLE_INFO_TYPE" int
 * extra and keeps its current value (4 by default) when that extra is absent. mPromotionInfo takes
 * the "BUNDLE_PROMOTION_INFO" parcelable and becomes null when that extra is absent.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavia.plz.agent.common.entity.user.PromotionInfo;

public class PromotionRentSeekShopTopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PromotionRentSeekShopTopActivity substitute = (PromotionRentSeekShopTopActivity)target;
    substitute.infoType = (int)substitute.getIntent().getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType);
    substitute.mPromotionInfo = (PromotionInfo) substitute.getIntent().getParcelableExtra("BUNDLE_PROMOTION_INFO");
  }
}
