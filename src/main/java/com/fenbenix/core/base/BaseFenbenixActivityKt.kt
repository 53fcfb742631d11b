/*
 * Plays an enter and exit animation pair for an activity opening or closing, with the per-type
 * override on Android 14 and later and the pending-transition call on older versions.
 */
package com.fenbenix.core.base

import android.app.Activity
import android.os.Build
import com.fenbenix.chevron.feature.base.BaseChevronActivity

fun BaseChevronActivity<*>.applyTransition(anim: TransitionAnimation, type: TransitionType) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            if (type == TransitionType.Open) Activity.OVERRIDE_TRANSITION_OPEN
            else Activity.OVERRIDE_TRANSITION_CLOSE,
            anim.enterAnimResId,
            anim.exitAnimResId,
        )
    } else {
        overridePendingTransition(anim.enterAnimResId, anim.exitAnimResId)
    }
}
