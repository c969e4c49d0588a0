/* Stand-in for TUIKit's OfflineMessageBean (TUIKit is a source module no registry serves): who sent an offline-push message
 * (read from the push payload's JSON by Gson). */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public String sender;
    public String nickname;
}
