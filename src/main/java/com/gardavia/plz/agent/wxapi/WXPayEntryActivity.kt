package com.gardavia.plz.agent.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's pay callback screen (the WeChat app opens `<package>.wxapi.WXPayEntryActivity` when a
 * PayReq sent by PayActivity ends). errCode 0 is reported like the Alipay "9000" branch of
 * PayActivity (event 101); a cancel or an error is only shown, and the screen closes at once.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same app id PayActivity registers before sending the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        if (api?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (api?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_PROMOTION_PAY_SUCCESS))
                    toast("支付成功")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> toast("支付已取消")
                else -> toast("支付失败")
            }
        }
        finish()
    }
}
