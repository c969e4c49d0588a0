/*
 * Submits a new department name from the popup. A blank trimmed name only shows a toast.
 * Otherwise, in the activity's lifecycle scope, it posts the name with group type 3 and an
 * optional parent group id. On success it stores the returned id on the activity, writes the
 * returned name into the activity's field and dismisses the popup. Failures are toasted, and the
 * loading indicator is cleared in every case.
 */
package com.gardavia.plz.agent.user.ui.group

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch

internal class DepNameSubmitClick(
    private val activity: CreateDepActivity,
    private val etDepName: EditText, private val depNamePop: DepNamePopupWindow
    ): (View) -> Unit {


    override fun invoke(it: View) {
        val depName = etDepName.trimString()
        // A null or whitespace-only input stops here before any loading indicator is shown.
        if (depName.isNullOrEmpty()) {
            activity.toast("请输入部门名称")
            return
        }
        activity.lifecycleScope.launch {
            try{
                activity.showLoading()
                val params = HashMap<String, Any>()
                // When the activity has no groupId, the parentGroupId key is left out entirely
                // rather than sent as null.
                activity.groupId?.let { params["parentGroupId"] = it }
                params["groupName"] = depName
                params["groupType"] = 3
                val res = GroupCommApi.addDep(params)
                // A null response produces no toast or dismissal; only the finally block runs.
                if (res != null) {
                    if (res.isSuccessful) {
                        activity.toast("部门设置成功")
                        activity.depId = res.data?.id
                        // The activity's field is looked up by id here, separately from the
                        // popup's input field etNameDep.
                        activity.findViewById<TextView>(R.id.et_dep_name).text = res.data?.groupName
                        depNamePop.dismiss()
                    } else {
                        activity.toast(res.message)
                    }
                }
            } catch (e: Exception) {
                activity.toast(e.wrap().message)
            } finally {
                // This runs after success, error or exception alike, so the loading indicator
                // never stays on once the request finishes.
                activity.showLoadSuccess()
            }
        }
    }
}
