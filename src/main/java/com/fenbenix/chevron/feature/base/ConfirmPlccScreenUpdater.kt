package com.fenbenix.chevron.feature.base

import android.app.Dialog
import kotlin.jvm.internal.Ref
import okhttp3.internal.ws.RealWebSocket

/** Closes the dialog held in [ref]; the action is selected by [index]. */
class ConfirmPlccScreenUpdater(val ref: Ref.ObjectRef<Dialog?>, val index: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (index) {
        0 -> {
            ref.element?.dismiss()
            Unit
        }
        // Indexes 1 and 2 both cancel rather than dismiss. A null element makes either branch do
        // nothing.
        1, 2 -> {
            ref.element?.cancel()
            Unit
        }
        else -> RealWebSocket.kZDwBPcSM1QPWcFcEELASOT(ref)
    }
}
