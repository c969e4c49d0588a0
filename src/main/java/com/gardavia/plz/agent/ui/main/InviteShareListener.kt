/*
 * Handles the three share targets of the invite popup, reading share helpers, bitmap and flag from
 * the owning MineTabFragment at click time. Each handler shares first, then dismisses the popup.
 */
package com.gardavia.plz.agent.ui.main

import android.app.Activity
import android.view.View
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow

internal class InviteShareListener(private val path: String,
                                   private val urlMiniProgram: String,
                                   private val urlShare: String,
                                   private val fragment: MineTabFragment) : PopupManager.OnSharePopupListener {
    override fun onShareWx(v: View?, popupWindow: CommonPopupWindow?) {
        // Nothing is shared while mShareUtils is null, yet the popup still closes.
        fragment.mShareUtils?.shareMini(path, urlMiniProgram, "邀请好友", fragment.mShareBitmap, "邀请好友", 0)
        popupWindow?.dismiss()
    }

    override fun onShareFriends(v: View?, popupWindow: CommonPopupWindow?) {
        fragment.mShareUtils?.shareUrl(urlShare, "邀请好友", fragment.mShareBitmap, "邀请好友", 1)
        popupWindow?.dismiss()
    }

    override fun onShareQQ(v: View?, popupWindow: CommonPopupWindow?) {
        // currentActivity must be an Activity, or the cast throws before the dismiss.
        fragment.shareToQQ(fragment.currentActivity as Activity, "邀请好友", urlShare, "邀请好友", fragment.mExtarFlag)
        popupWindow?.dismiss()
    }
}
