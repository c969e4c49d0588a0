/* Stand-in for Android-PickerView's wheel column (com.bigkoo.pickerview, not served by any registry): a plain list column used by the pickers below. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One picker column: a list of texts of which one is selected (tap a row to select it). */
final class WheelColumn extends ListView {

    static final int VISIBLE_ROWS = 5;

    interface OnSelectedListener {
        void onSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final int rowHeight;
    private final int selectedColor;
    private int selected;
    private OnSelectedListener listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
            row.setText(items.get(position));
            boolean isSelected = position == selected;
            row.setTextColor(isSelected ? selectedColor : 0xFFA8A8A8);
            row.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return row;
        }
    };

    WheelColumn(Context context, float lineSpacingMultiplier, int selectedColor) {
        super(context);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        this.rowHeight = (int) (textPx * Math.max(1f, lineSpacingMultiplier) * 1.2f);
        this.selectedColor = selectedColor;
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        // A row is selected only by tapping it, so scrolling this list never changes the
        // selection, whereas the library's wheel selects whichever row scrolling or flinging
        // leaves in the centre.
        setOnItemClickListener((parent, view, position, id) -> select(position, true));
    }

    int getRowHeight() {
        return rowHeight;
    }

    void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /** Replaces the texts; the selection is kept when still in range, else reset to 0. */
    void setItems(List<String> texts) {
        items.clear();
        if (texts != null) items.addAll(texts);
        if (selected >= items.size()) selected = 0;
        adapter.notifyDataSetChanged();
        centre();
    }

    int getSelected() {
        return items.isEmpty() ? 0 : selected;
    }

    boolean isEmpty() {
        return items.isEmpty();
    }

    void select(int index, boolean notify) {
        if (index < 0 || index >= items.size()) return;
        selected = index;
        adapter.notifyDataSetChanged();
        centre();
        if (notify && listener != null) listener.onSelected(index);
    }

    private void centre() {
        setSelectionFromTop(selected, rowHeight * (VISIBLE_ROWS / 2));
    }

    private TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setSingleLine();
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        return row;
    }
}
