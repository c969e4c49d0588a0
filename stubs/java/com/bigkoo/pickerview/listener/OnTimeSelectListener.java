/* Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called on confirm with the picked day, at 00:00 local time. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
