/*
 * Binds each member row of the department-creation list. It sets the row's data binding, loads the
 * avatar into the row, and wires the delete icon back to the owning CreateDepActivity. The
 * activity supplies the context for image loading and handles the delete through deleteUser, so
 * this adapter owns no list state of its own.
 */
package com.gardavia.plz.agent.user.ui.group

import android.widget.ImageView
import com.zenletor.core.ext.load
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemCreateDepListBinding
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity

internal class CreateDepUserAdapter constructor(
    private val activity: CreateDepActivity,
    layoutResId: Int, datas: MutableList<SearchGroupUserEntity>?
) : BaseListAdapter<SearchGroupUserEntity, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: SearchGroupUserEntity?, position: Int) {
        (holder.binding as? ItemCreateDepListBinding)?.run {
            data = item

        }
        // The same user placeholder resource is passed for both the loading and the error image.
        holder.findView<ImageView>(R.id.iv_avatar)?.load(
            activity.currentActivity,
            item?.avatar,
            R.mipmap.img_m_user,
            R.mipmap.img_m_user,
            true,
            true
        )

        // The position is captured when the row is bound. If rows are removed without rebinding, a
        // later tap may pass an outdated index.
        holder.findView<ImageView>(R.id.iv_delete)?.setOnClickListener {
            // A null item or userId becomes the string "null" through Kotlin's nullable toString.
            activity.deleteUser(item?.userId.toString(), position)
        }
    }
}
