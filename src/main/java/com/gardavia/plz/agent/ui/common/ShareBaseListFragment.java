/*
 * A list-fragment base whose three-argument showShare forwards to the four-argument form with a
 * null image path. That form does nothing unless overridden.
 */
package com.gardavia.plz.agent.ui.common;

import com.zenletor.core.ui.base.list.BaseListFragment;

public abstract class ShareBaseListFragment<T> extends BaseListFragment<T> {
    protected void showShare(String title, String shareContent, String shareUrl) {
        showShare(null, title, shareContent, shareUrl);
    }

    // 默认不处理，由子类覆盖
    protected void showShare(String shareImagePath, String title, String shareContent, String shareUrl) {
    }
}
