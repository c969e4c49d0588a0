package com.gardavia.plz.agent.common.entity.region

/**
 * A reverse-geocoding answer: status 0 means found; the address component carries the city and
 * its administrative code (adcode).
 */
class CityInfoEntity(val status: Int = -1, val result: ResultBean = ResultBean()) {
    class ResultBean(val addressComponent: AddressComponentBean = AddressComponentBean())

    class AddressComponentBean(val city: String = "", val adcode: String = "")
}
