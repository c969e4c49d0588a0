/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Year, month and day columns; confirm reports the picked day at 00:00 local time. */
public class TimePickerView extends BasePickerView {

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private final Calendar picked = Calendar.getInstance();
    private WheelColumn years;
    private WheelColumn months;
    private WheelColumn days;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        years = newColumn(row);
        years.setItems(range(FIRST_YEAR, LAST_YEAR, "年"));
        years.select(picked.get(Calendar.YEAR) - FIRST_YEAR, false);
        months = newColumn(row);
        months.setItems(range(1, 12, "月"));
        months.select(picked.get(Calendar.MONTH), false);
        days = newColumn(row);
        refreshDays(picked.get(Calendar.DAY_OF_MONTH) - 1);
        years.setOnSelectedListener(i -> refreshDays(days.getSelected()));
        months.setOnSelectedListener(i -> refreshDays(days.getSelected()));
    }

    @Override
    protected void onSubmit(View submitButton) {
        picked.clear();
        picked.set(FIRST_YEAR + years.getSelected(), months.getSelected(), days.getSelected() + 1, 0, 0, 0);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), submitButton);
        }
    }

    /** The day column for the selected year and month, keeping the day when it still exists. */
    private void refreshDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(FIRST_YEAR + years.getSelected(), months.getSelected(), 1);
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.setItems(range(1, length, "日"));
        days.select(Math.min(dayIndex, length - 1), false);
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) out.add(i + unit);
        return out;
    }
}
