package com.gardavia.plz.agent.common.entity.location

/**
 * The phone's last location fix, kept as JSON under SHARED_P_KEY_LOCATION.
 */
class LocationEntity {
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
