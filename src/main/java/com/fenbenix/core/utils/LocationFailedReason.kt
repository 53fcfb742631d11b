package com.fenbenix.core.utils

/**
 * Why no location was obtained.
 */
enum class LocationFailedReason {
    PROVIDER_FAILED,
    PERMISSION_DECLINED,
    LOCATION_DISABLED,
    NO_POPUP,
    MISSING_PERMISSIONS,
}
