/*
 * Shows a fade-in dialog, 60% of the screen wide, with one text line on a white background with
 * 5dp rounded corners, using the flyco BaseDialog library. progressText is set only in
 * onCreateView, so both setters need the view created first. A null text leaves the current text
 * as it is.
 */
package com.gardavia.plz.agent.common.network.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gardavia.plz.agent.common.R;

/**
 * 自定义的加载进度条框
 *
 */
public class CustomProgressDialog extends BaseDialog<CustomProgressDialog> {
    private TextView progressText;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.6f);
        showAnim(new FadeEnter());
        View view = View.inflate(getContext(), R.layout.dialog_progress, null);
        progressText = (TextView) view.findViewById(R.id.text_progress);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setProgressText(String text) {
        if (text != null) {
            // Adds a download-progress label before the text; setLoadingProgressText adds a
            // loading label instead.
            progressText.setText("下载进度：" + text);
        }
    }

    public void setLoadingProgressText(String text) {
        if (text != null) {
            progressText.setText("加载进度：" + text);
        }
    }

}
