/*
 * A RecyclerView decoration that pads every item by fixed pixel amounts and adds one extra
 * trailing gap after the last item, along the LinearLayoutManager's orientation. onDraw adds no
 * drawing of its own.
 */
package com.gardavia.plz.agent.common.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // makes this throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();

        if(layoutManager.getOrientation() == LinearLayoutManager.VERTICAL ){
            // Vertical example with topBottom 10 and three items: each item gets 10 above it, and
            // the last also gets 10 below, so every gap and both ends measure 10.
            if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        }else{
            if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom= topBottom;
        }

    }
}
