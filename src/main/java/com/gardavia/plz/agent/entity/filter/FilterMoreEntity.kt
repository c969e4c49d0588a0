/*
 * Mutable id-and-name option; its selection flag starts false and both strings default empty.
 */
package com.gardavia.plz.agent.entity.filter

class FilterMoreEntity(
    var id: String = "",
    var name: String = ""
) {
    var isSelected: Boolean = false
}
