/*
 * Holds one city entry for a picker wheel, with each field exposed to Java as a plain field and
 * the name used as the picker text.
 */
package com.gardavia.plz.agent.common.entity.region

import com.contrarywind.interfaces.IPickerViewData

class OpenedCity : IPickerViewData{
    @JvmField
    var code: String? = null
    @JvmField
    var id: Int = 0
    @JvmField
    var isChoosed: Boolean = false
    @JvmField
    var lat: Double = 0.toDouble()
    @JvmField
    var lng: Double = 0.toDouble()
    @JvmField
    var name: String? = null
    @JvmField
    var pid: Int = 0
    @JvmField
    var type: Int = 0

    /**
     * A null name yields the text "null" here, because toString is called on the nullable value.
     */
    override fun getPickerViewText(): String {
        return name.toString()
    }
}
