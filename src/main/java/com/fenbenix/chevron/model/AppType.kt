package com.fenbenix.chevron.model

import com.fenbenix.core.utils.CoreAnalytics

/**
 * The app a request comes from: the phone, the watch or the car screen.
 */
enum class AppType {
    MOBILE,
    WATCH,
    CAR,
}

/**
 * With no else branch, each new AppType value must be mapped here.
 */
val AppType.analyticScope
    get() = when (this) {
        AppType.MOBILE -> CoreAnalytics.Scope.MOBILE
        AppType.WATCH -> CoreAnalytics.Scope.WATCH
        AppType.CAR -> CoreAnalytics.Scope.CAR
    }
