/*
 * Serializable group with resource id and name that owns a mutable child list.
 */
package com.gardavia.plz.agent.entity.publish

import java.io.Serializable

class PublishItem(var resourceId : Int, var name : String) : Serializable {

    /**
     * Starts empty and is not a constructor parameter, so children are added after construction.
     */
    var childs: MutableList<PublishChildItem> = ArrayList()

}
