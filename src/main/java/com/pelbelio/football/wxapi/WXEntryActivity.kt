package com.pelbelio.football.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * @description 微信回调页面
 */

class WXEntryActivity : WXCallbackActivity()
