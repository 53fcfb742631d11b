package com.fenbenix.chevron.feature.common.code

import androidx.compose.foundation.text.KeyboardActionScope

import com.fenbenix.utils.extensions.inputFilterRegex

// kind selects the callback: 0 submits on the keyboard action, 1 forwards the filtered code, otherwise requests a resend
class CodeInteractionDispatcher(
    val handler: Function1<Any, Unit>,
    val kind: Int,
) : Function1<Any, Unit> {
    /**
     * Each cast throws ClassCastException if argument is not the type that kind expects.
     */
    override fun invoke(argument: Any): Unit = when (kind) {
        0 -> {
            argument as KeyboardActionScope
            handler(CodeInteraction.Submit)
        }
        1 -> {
            argument as String
            // Removing regex matches here means Changed never carries filtered-out characters.
            handler(
                CodeInteraction.Changed(
                    inputFilterRegex.replace(argument, "")
                )
            )
        }
        else -> {
            argument as String
            // The argument is the CTA label, later used for click tracking.
            handler(CodeInteraction.Resend(argument))
        }
    }
}
