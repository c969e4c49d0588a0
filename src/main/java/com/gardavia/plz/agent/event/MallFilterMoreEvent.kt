/*
 * Event object holding three mutable filter strings: business type, publish source and sort.
 */
package com.gardavia.plz.agent.event

class MallFilterMoreEvent {
    var businessType = ""
    var publishSource = ""
    var sort = ""
}
