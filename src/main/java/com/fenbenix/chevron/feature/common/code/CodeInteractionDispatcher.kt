package com.fenbenix.chevron.feature.common.code

import androidx.compose.foundation.text.KeyboardActionScope

import com.fenbenix.utils.extensions.inputFilterRegex

// kind selects the callback: 0 submits on the keyboard action, 1 forwards the filtered code, otherwise requests a resend
class CodeInteractionDispatcher(
    val handler: Function1<Any, Unit>,
    val kind: Int,
) : Function1<Any, Unit> {
    /**
     * Each cast throws ClassCastException if p1 is not the type that kind expects.
     */
    override fun invoke(p1: Any): Unit = when (kind) {
        0 -> {
            p1 as KeyboardActionScope
            handler(CodeInteraction.Submit)
        }
        1 -> {
            p1 as String
            // Removing regex matches here means Changed never carries filtered-out characters.
            handler(
                CodeInteraction.Changed(
                    inputFilterRegex.replace(p1, "")
                )
            )
        }
        else -> {
            p1 as String
            // The argument is the CTA label, later used for click tracking.
            handler(CodeInteraction.Resend(p1))
        }
    }
}
