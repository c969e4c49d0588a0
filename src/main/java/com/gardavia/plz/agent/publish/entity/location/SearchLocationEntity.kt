package com.gardavia.plz.agent.publish.entity.location

import java.io.Serializable

/**
 * One place found by the address search: its name and position. It is handed back to the
 * publishing screens in BUNDLE_SELECT_LOCATION, so it must stay Serializable.
 */
class SearchLocationEntity : Serializable {
    var name: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
