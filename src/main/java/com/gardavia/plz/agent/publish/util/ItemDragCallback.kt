/*
 * Lets an ItemTouchHelper reorder the adapter's tiles by long-press drag. getMovementFlags decides
 * which holders may move and in which directions, and onMove forwards each accepted hop between
 * two positions to the adapter's itemMove. Tiles of type TYPE_CAMERA get no flags, so they cannot
 * be picked up, and onMove also refuses them as drop targets, so nothing can be moved onto them.
 */
package com.gardavia.plz.agent.publish.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.publish.adapter.PublishGridImageAdapter

/**
 * Long-press drag to reorder the pictures of a PublishGridImageAdapter. The add tile can neither
 * be dragged nor be dropped on, and there is no swipe.
 */
class ItemDragCallback(private val adapter: PublishGridImageAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (viewHolder.itemViewType == PublishGridImageAdapter.TYPE_CAMERA) {
            return makeMovementFlags(0, 0)
        }
        // In a grid a tile may move to neighbours on either side as well as above and below; with
        // any other layout manager only vertical moves are allowed.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (target.itemViewType == PublishGridImageAdapter.TYPE_CAMERA) {
            return false
        }
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A holder being removed or not yet laid out reports NO_POSITION, so such a hop is refused
        // instead of being forwarded to itemMove.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false
        }
        adapter.itemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
