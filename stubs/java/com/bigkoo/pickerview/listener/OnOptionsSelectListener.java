/* Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the selected index of each column (0 for a column that is not shown). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
