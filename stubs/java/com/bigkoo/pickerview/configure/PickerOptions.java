/* Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview, not served by any registry): the settings the builders this app calls collect. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** What a builder hands to the picker it builds. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    /** Row height as a multiple of the text height. */
    public float lineSpacingMultiplier = 1.6f;
}
