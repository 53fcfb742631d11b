package com.fenbenix.chevron.model

/**
 * The app a request comes from: the phone, the watch or the car screen.
 */
enum class AppType {
    MOBILE,
    WATCH,
    CAR,
}
