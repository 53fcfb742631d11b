/*
 * Picks one of five no-argument actions on a BaseChevronActivity by a fixed index, so one class
 * can stand in for several callbacks. Index 0 returns a new update manager, and every other branch
 * returns Unit.
 */
package com.fenbenix.chevron.feature.base

import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Callbacks of [BaseChevronActivity], selected by [index]. */
class ActivityInteractionHandler(val activity: BaseChevronActivity<*>, val index: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (index) {
        0 -> AppUpdateManagerFactory.create(activity)
        1 -> {
            activity.preferencesHelper.setState(null)
            activity.appUpdateManager.V9NTIGhHpHfIy()
            Unit
        }
        2 -> {
            activity.updateDialogShown = false
            Unit
        }
        3 -> {
            activity.openExternalUrl("market://details?id=com.example.app")
            Unit
        }
        else -> {
            // Any index outside 0 to 3, including negative ones, lands here.
            activity.updateAlertShown = false
            activity.preferencesHelper.setState(null)
            Unit
        }
    }
}
