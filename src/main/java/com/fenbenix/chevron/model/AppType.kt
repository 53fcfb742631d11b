/*
 * Extension property mapping each app type to its analytics scope, recomputed on every read.
 */
package com.fenbenix.chevron.model

import com.fenbenix.core.utils.CoreAnalytics

val AppType.analyticScope
    get() = when (this) {
        AppType.MOBILE -> CoreAnalytics.Scope.MOBILE
        AppType.WATCH -> CoreAnalytics.Scope.WATCH
        AppType.CAR -> CoreAnalytics.Scope.CAR
    }
