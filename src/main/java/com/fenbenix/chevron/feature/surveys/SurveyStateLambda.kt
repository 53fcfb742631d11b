package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import com.fenbenix.chevron.model.survey.Survey

/**
 * Shared survey screen callback: kind 0 stores the vertical centre of a laid-out node in window
 * coordinates; the other kinds store the chosen [Survey].
 */
class SurveyStateLambda(
    val state: MutableState<Any>,
    val kind: Int,
) : Function1<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Stores the node's vertical centre. Example: y = 100f and height 41 store 120f,
            // because height / 2 is integer division.
            0 -> state.value = (arg as LayoutCoordinates).positionInWindow().y +
                (arg.size.height / 2)
            // Kind 1 and every other kind behave alike; a non-Survey argument throws.
            1 -> state.value = arg as Survey
            else -> state.value = arg as Survey
        }
        return Unit
    }
}
