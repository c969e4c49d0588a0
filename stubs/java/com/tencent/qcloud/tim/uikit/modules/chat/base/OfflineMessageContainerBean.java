/* Stand-in for TUIKit's OfflineMessageContainerBean (TUIKit is a source module no registry serves): the offline-push
 * payload's wrapper (read by Gson). */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
