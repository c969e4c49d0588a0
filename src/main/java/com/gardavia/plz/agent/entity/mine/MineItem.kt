/*
 * Serializable holder pairing an integer resource id with a display name.
 */
package com.gardavia.plz.agent.entity.mine

import java.io.Serializable

class MineItem(var resourceId : Int, var name : String) : Serializable
