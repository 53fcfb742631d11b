/*
 * Holds per-control survey answers and completion flags, keyed by control id, in synchronized maps
 * with insertion order. The input views read and write these entries while they are shown.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.Stable
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import java.util.Collections
import java.util.LinkedHashMap

@Stable
internal class SurveysControlsStateStorage {

    val intValues: MutableMap<String, Int?> = Collections.synchronizedMap(LinkedHashMap<String, Int?>())

    val selectorOptions: MutableMap<String, SurveySelectorOption?> =
        Collections.synchronizedMap(LinkedHashMap<String, SurveySelectorOption?>())

    val completedStates: MutableMap<String, Boolean> = Collections.synchronizedMap(LinkedHashMap<String, Boolean>())

    /**
     * Drops every entry for the control's id. An absent key is a no-op.
     */
    fun removeControl(control: SurveyControl) {
        intValues.remove(control.id)
        selectorOptions.remove(control.id)
        completedStates.remove(control.id)
    }
}
