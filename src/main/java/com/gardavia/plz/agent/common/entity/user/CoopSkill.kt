/*
 * Plain holder for commKey, techId and techName, exposed as Java fields.
 */
package com.gardavia.plz.agent.common.entity.user

class CoopSkill {
    @JvmField
    var commKey: String? = null
    @JvmField
    var techId = 0
    @JvmField
    var techName: String? = null
}
