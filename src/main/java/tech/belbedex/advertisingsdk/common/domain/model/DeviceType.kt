package tech.belbedex.advertisingsdk.common.domain.model

/**
 * Device types with their OpenRTB codes.
 */
enum class DeviceType(override val value: Int) : Valuable<Int> {
    CONNECTED_TV(3),
    PHONE(4),
    TABLET(5),
    CONNECTED_DEVICE(6)
}
