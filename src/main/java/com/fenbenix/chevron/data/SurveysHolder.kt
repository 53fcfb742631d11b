/*
 * Process-wide survey store exposed as a read-only StateFlow; update replaces the whole list and
 * clear resets it to empty.
 */
package com.fenbenix.chevron.data

import com.fenbenix.chevron.model.survey.Survey

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object SurveysHolder {

    private val _surveys = MutableStateFlow<List<Survey>>(emptyList())
    val surveys = _surveys.asStateFlow()

    fun update(items: List<Survey>) {
        _surveys.value = items
    }

    fun clear() {
        _surveys.value = emptyList()
    }
}
