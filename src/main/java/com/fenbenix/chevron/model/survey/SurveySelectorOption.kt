/*
 * Holds one survey choice as an immutable id and label pair for Compose, with a fixed stub
 * instance and a mapper from API options.
 */
package com.fenbenix.chevron.model.survey

import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.fragment.ApiSurvey

@Immutable
data class SurveySelectorOption(
    val id: String,
    val label: String,
) {
    companion object {
        private val stubOption = SurveySelectorOption(
            id = "id",
            label = "Option",
        )
        val STUB: SurveySelectorOption get() = stubOption
    }
}

/**
 * Yields null when the API id is null, so callers must handle null; a null label becomes an empty
 * string.
 */
fun ApiSurvey.Option.fromApi() = id?.let {
    SurveySelectorOption(
        id = it,
        label = label ?: "",
    )
}
