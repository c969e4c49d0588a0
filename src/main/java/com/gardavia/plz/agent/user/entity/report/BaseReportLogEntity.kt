/*
 * Empty open base class; any subclass inherits Serializable from it.
 */
package com.gardavia.plz.agent.user.entity.report

import java.io.Serializable

open class BaseReportLogEntity : Serializable
