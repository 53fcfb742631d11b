/*
 * Maps numeric device-type ids to DeviceType. 1 is a phone, 4 a connected TV and 2, 3 and 5–7
 * connected devices. Any other id looks up null.
 */
package tech.belbedex.advertisingsdk.common.utils

import tech.belbedex.advertisingsdk.common.domain.model.DeviceType

internal object Constants {
    val deviceTypesById = mapOf(
        1 to DeviceType.PHONE,
        2 to DeviceType.CONNECTED_DEVICE,
        3 to DeviceType.CONNECTED_DEVICE,
        4 to DeviceType.CONNECTED_TV,
        5 to DeviceType.CONNECTED_DEVICE,
        6 to DeviceType.CONNECTED_DEVICE,
        7 to DeviceType.CONNECTED_DEVICE
    )
}
