package com.gardavia.plz.agent.user.entity.group

import me.yokeyword.indexablerv.IndexableEntity
import java.io.Serializable

/**
 * A member of a group (queryGroupUserForPage). Indexed by user name for the letter list; pinyin
 * holds the letters the name sorts by, which the search also matches.
 */
class GroupUserEntity : Serializable, IndexableEntity {
    var userId: String? = null
    var groupId: String? = null
    var mobile: String = ""
    var userName: String? = null
    var avatar: String? = null
    /** 1 公司负责人, 2 部门负责人, 3 员工 */
    var roleType: Int = 0
    var pinyin: String? = null

    override fun getFieldIndexBy(): String? = if (userName.isNullOrEmpty()) mobile else userName

    override fun setFieldIndexBy(indexField: String?) {
        userName = indexField
    }

    override fun setFieldPinyinIndexBy(pinyin: String?) {
        this.pinyin = pinyin
    }
}
