/*
 * Mutable event object carrying a tab index that defaults to zero.
 */
package com.gardavia.plz.agent.event

class ChangeTabEvent {

    var tabIndex = 0
}
