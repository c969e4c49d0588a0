/*
 * Serializable item holding a resource id, a name and a description.
 */
package com.gardavia.plz.agent.entity.publish

import java.io.Serializable

class PublishChildItem(var resourceId : Int, var name : String, var desc : String) : Serializable
