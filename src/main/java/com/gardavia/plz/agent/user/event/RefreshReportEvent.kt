/*
 * Declares a class with no body, fields or constructor parameters, holding nothing.
 */
package com.gardavia.plz.agent.user.event

class RefreshReportEvent
