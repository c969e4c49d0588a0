/*
 * A Serializable base type that request classes can extend; it declares no members.
 */
package com.gardavia.plz.agent.common.entity.request

import java.io.Serializable

open class BaseRequest : Serializable
