/*
 * Copies the launching intent's extras into PayActivity's fields when ARouter injects it: the pay
 * action, the price string and the parcelable promotion info. It also fetches the router's
 * serialization service first.
 */
package com.gardavia.plz.agent.user.ui.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity) target;
    // A missing PAY_ACTION keeps the field's current value, while a missing price or promotion
    // info becomes null.
    substitute.mPayAction = substitute.getIntent().getIntExtra("PAY_ACTION", substitute.mPayAction);
    substitute.mTotalPrice = substitute.getIntent().getStringExtra("PROMOTION_PAY_PRICE");
    substitute.mPromoPayInfo = (PromoPayInfo) substitute.getIntent().getParcelableExtra("PROMOTION_PAY_INFO");
  }
}
