/*
 * Lists IP geolocation providers, each exposing its integer code, starting at 1, through
 * Valuable's value.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

enum class RTBIpLocationService(override val value: Int) : Valuable<Int> {
    IP2LOCATION(1),
    NEUSTAR(2),
    MAXMIND(3),
    NETAQUITY(4)
}
