/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three option columns. setPicker links the second column to the first (one sub-list per
 * first-column item); setNPicker shows independent columns.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1;
    private List<List<T>> linkedOptions2;
    private List<T> options2;
    private List<T> options3;
    private final int[] selected = new int[3];
    private WheelColumn column1;
    private WheelColumn column2;
    private WheelColumn column3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.linkedOptions2 = options2;
        this.options2 = null;
        this.options3 = null;
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        this.options1 = options1;
        this.linkedOptions2 = null;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        column1 = newColumn(row);
        column1.setItems(texts(options1));
        column1.select(selected[0], false);
        column2 = null;
        column3 = null;
        if (linkedOptions2 != null) {
            column2 = newColumn(row);
            column2.setItems(texts(subList(column1.getSelected())));
            column2.select(selected[1], false);
            // When the first column changes, this stub always moves the second column back to its
            // first item. The library, unless it is set to restore items, keeps the second
            // column's index and clamps it to the last item of the new list.
            column1.setOnSelectedListener(index -> {
                column2.setItems(texts(subList(index)));
                column2.select(0, false);
            });
        } else {
            if (options2 != null) {
                column2 = newColumn(row);
                column2.setItems(texts(options2));
                column2.select(selected[1], false);
            }
            if (options3 != null) {
                column3 = newColumn(row);
                column3.setItems(texts(options3));
                column3.select(selected[2], false);
            }
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        // Nothing can be chosen from an empty first column.
        if (column1 == null || column1.isEmpty()) return;
        selected[0] = column1.getSelected();
        selected[1] = column2 == null ? 0 : column2.getSelected();
        selected[2] = column3 == null ? 0 : column3.getSelected();
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], submitButton);
        }
    }

    private List<T> subList(int index) {
        if (linkedOptions2 == null || index < 0 || index >= linkedOptions2.size()) return null;
        return linkedOptions2.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> out = new ArrayList<>();
        if (items == null) return out;
        for (Object item : items) {
            out.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return out;
    }
}
