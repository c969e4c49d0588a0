/* Stand-in for IndexableRecyclerView's IndexableLayout (the library is not served): hosts a RecyclerView that shows the
 * adapter's items grouped by the index letter of getFieldIndexBy() (A-Z, then "#"), each group under a title row, and a
 * side bar of the letters present; tapping a letter scrolls to its group (and, with the centre overlay style, shows the
 * letter in the middle for a moment). */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {
    /** Items keep their given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Items are sorted inside a group by the letters of their whole text. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final Runnable hideOverlay;
    private final List<Object> rows = new ArrayList<>();
    private IndexableAdapter<? extends IndexableEntity> adapter;
    private int compareMode = MODE_FAST;
    private boolean centerOverlay;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        hideOverlay = () -> overlay.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::regroup);
        recyclerView.setAdapter(new RowAdapter<>(adapter));
        regroup();
    }

    /** Shows the tapped index letter in the middle of the layout. */
    public void setOverlayStyle_Center() {
        centerOverlay = true;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        regroup();
    }

    private void regroup() {
        rows.clear();
        if (adapter != null) {
            TreeMap<String, List<IndexableEntity>> groups = new TreeMap<>((a, b) ->
                    a.equals(b) ? 0 : IndexLetters.OTHER.equals(a) ? 1 : IndexLetters.OTHER.equals(b) ? -1 : a.compareTo(b));
            for (IndexableEntity e : adapter.getItems()) {
                String text = e.getFieldIndexBy();
                // Letters come from IndexLetters, so a Chinese character outside GB2312 level 1
                // gets "#" here, unlike the library, which finds the pinyin of each character
                // through a pinyin converter.
                e.setFieldPinyinIndexBy(IndexLetters.all(text));
                groups.computeIfAbsent(IndexLetters.first(text), k -> new ArrayList<>()).add(e);
            }
            for (String letter : groups.keySet()) {
                List<IndexableEntity> items = groups.get(letter);
                if (compareMode == MODE_ALL_LETTERS) {
                    items.sort(Comparator.comparing((IndexableEntity e) -> IndexLetters.all(e.getFieldIndexBy()))
                            .thenComparing(e -> String.valueOf(e.getFieldIndexBy())));
                }
                rows.add(letter);
                rows.addAll(items);
            }
        }
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        showIndexBar();
    }

    private void showIndexBar() {
        indexBar.removeAllViews();
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof String)) continue;
            String letter = (String) rows.get(i);
            int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setPadding(8, 2, 8, 2);
            // Letters only react to a tap here; the library's index bar also follows a finger
            // dragged along it.
            tv.setOnClickListener(v -> {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                if (centerOverlay) {
                    overlay.setText(letter);
                    overlay.setVisibility(VISIBLE);
                    overlay.removeCallbacks(hideOverlay);
                    overlay.postDelayed(hideOverlay, 800);
                }
            });
            indexBar.addView(tv);
        }
    }

    private final class RowAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final IndexableAdapter<T> source;

        RowAdapter(IndexableAdapter<T> source) {
            this.source = source;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? source.onCreateTitleViewHolder(parent) : source.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                source.onBindTitleViewHolder(holder, (String) row);
            } else {
                source.onBindContentViewHolder(holder, (T) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
