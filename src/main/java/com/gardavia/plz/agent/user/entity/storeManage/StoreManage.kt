/*
 * Holds a mutable resource ID, name, description and count for one entry.
 */
package com.gardavia.plz.agent.user.entity.storeManage

class StoreManage(var resourceId: Int, var name: String, var desc: String, var count: Int)
