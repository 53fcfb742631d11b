package com.fenbenix.chevron.model

import com.google.android.play.core.install.model.AppUpdateType

/**
 * How an app update is offered: in the background ([FLEXIBLE]) or blocking the app ([IMMEDIATE]).
 */
enum class UpdateType(val googleType: Int) {
    FLEXIBLE(AppUpdateType.FLEXIBLE),
    IMMEDIATE(AppUpdateType.IMMEDIATE),
}
