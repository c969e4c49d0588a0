/* Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, not served by any registry): only the members this app calls. */
package com.contrarywind.interfaces;

/** An item that supplies its own text for a picker column. */
public interface IPickerViewData {
    String getPickerViewText();
}
