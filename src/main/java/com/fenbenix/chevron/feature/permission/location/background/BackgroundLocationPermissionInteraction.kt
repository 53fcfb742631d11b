/*
 * Events the background-location screen sends to its host: proceed with a CTA label, or go back.
 */
package com.fenbenix.chevron.feature.permission.location.background

sealed class BackgroundLocationPermissionInteraction {
    data class Proceed(val cta: String) : BackgroundLocationPermissionInteraction()
    data object Back: BackgroundLocationPermissionInteraction()
}
