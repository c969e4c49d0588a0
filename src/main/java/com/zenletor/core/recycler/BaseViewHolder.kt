package com.zenletor.core.recycler

import android.util.SparseArray
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of BaseListAdapter: binds the row's data-binding class when the row layout is one,
 * and caches looked-up views.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    /** The row's binding, or null when the row layout is not a data-binding layout. */
    @get:JvmName("getViewBinding")
    val binding: ViewDataBinding? =
        if ((view.tag as? String)?.startsWith("layout/") == true) DataBindingUtil.bind(view) else null

    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> getBinding(): B? = binding as? B

    @Suppress("UNCHECKED_CAST")
    fun <V : View> findView(id: Int): V? {
        var v = views.get(id)
        if (v == null) {
            v = itemView.findViewById(id)
            if (v != null) views.put(id, v)
        }
        return v as? V
    }
}
