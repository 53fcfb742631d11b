package com.fenbenix.chevron.feature.common.location

import android.provider.Settings

/** Why location can't be had; each opens the settings screen that can mend it. */
enum class LocationAlertType(val settingsAction: String) {
    INCORRECT_SETTINGS(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
    NO_PERMISSION(Settings.ACTION_APPLICATION_DETAILS_SETTINGS),
}
