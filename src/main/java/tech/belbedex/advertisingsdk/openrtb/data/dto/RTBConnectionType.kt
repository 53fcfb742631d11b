/*
 * Integer codes 1 to 7 for connection types: ethernet, Wi-Fi, then cellular networks from unknown
 * generation through 5G.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

enum class RTBConnectionType(override val value: Int) : Valuable<Int> {
    ETHERNET(1),
    WIFI(2),
    CELLULAR_NETWORK_UNKNOWN_GENERATION(3), /* unknown */
    CELLULAR_NETWORK_2G(4), /* 2G */
    CELLULAR_NETWORK_3G(5), /* 3G */
    CELLULAR_NETWORK_4G(6), /* 4G */
    CELLULAR_NETWORK_5G(7) /* 5G */
}
