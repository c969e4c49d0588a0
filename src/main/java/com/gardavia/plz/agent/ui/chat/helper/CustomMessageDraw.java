/*
 * Draws custom chat messages. The custom element's bytes are read as JSON into CustomMessageData,
 * and its type field picks a layout: type 1 goes inside the message bubble and type 2 replaces the
 * whole item view. The text view shows the data's text, and tapping it opens the data's url with a
 * VIEW intent. Data that is malformed, null or of another type draws nothing.
 */
package com.gardavia.plz.agent.ui.chat.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gardavia.plz.agent.App;
import com.gardavia.plz.agent.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(elem.getData());

        Gson gson = new Gson();
        CustomMessageData customMessageData;
        try {
            customMessageData = gson.fromJson(data, CustomMessageData.class);
        } catch (JsonParseException e) {
            return;
        }
        // Gson returns null rather than throwing for empty input, so this check is needed as well
        // as the catch above.
        if (customMessageData == null) {
            return;
        }

        int businessID = customMessageData.type;

        View view = null;
        // Any type other than 1 or 2 leaves view null, so nothing is added to parent.
        if (businessID == 1) {
            view = LayoutInflater.from(App.getContext()).inflate(R.layout.test_custom_message_layout1, null, false);
            parent.addMessageContentView(view);
        } else if (businessID == 2) {
            view = LayoutInflater.from(App.getContext()).inflate(R.layout.test_custom_message_layout2, null, false);
            parent.addMessageItemView(view);
        }

        if (view != null) {
            TextView textView = view.findViewById(R.id.test_custom_message_tv);
            textView.setText(customMessageData.text);
            textView.setClickable(true);
            textView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(customMessageData.url);
                intent.setData(uri);
                // The activity is started from the application context, not an activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            });
        }
    }
}
