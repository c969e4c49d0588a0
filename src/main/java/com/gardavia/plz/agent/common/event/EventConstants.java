/*
 * Integer action codes for app events, one per constant from 100 to 104, which must stay distinct
 * so receivers can tell events apart.
 */
package com.gardavia.plz.agent.common.event;

public class EventConstants {
    /**
     * 带我看铺成功
     */
    public static final int ACTION_STATION_TAKE_LOOK = 100;
    /**
     * 推广支付成功
     */
    public static final int ACTION_PROMOTION_PAY_SUCCESS = 101;
    /**
     * 扫码成功
     */
    public static final int ACTION_SCAN_QR_CODE_SUCCESS = 102;
    /**
     * 更新用户数据信息
     */
    public static final int ACTION_UPDATE_USERINFO = 103;

    /**
     * 重新登录
     */
    public static final int ACTION_RELOGIN = 104;

}
