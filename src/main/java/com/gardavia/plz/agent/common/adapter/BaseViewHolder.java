/*
 * Plain RecyclerView.ViewHolder wrapping one item view; BaseRecyclerAdapter uses it as its holder
 * type.
 */
package com.gardavia.plz.agent.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
