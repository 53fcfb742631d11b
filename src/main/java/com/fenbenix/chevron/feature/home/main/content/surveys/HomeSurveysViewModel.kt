/*
 * Holds the home survey card state as a StateFlow. It starts with a blank title, a blank subtitle
 * and no surveys. Each emission from the surveys holder then sets all three fields, and re-reads
 * the title and subtitle text from preferences.
 */
package com.fenbenix.chevron.feature.home.main.content.surveys

import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.utils.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeSurveysViewModel(
    viewModelScope: CoroutineScope,
    private val surveysHolder: SurveysHolder,
    private val preferencesHelper: PreferencesHelper
) {

    private val mutableState = MutableStateFlow(HomeSurveysState("", "", listOf()))
    val state: StateFlow<HomeSurveysState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            surveysHolder.surveys.collect {
                // Title and subtitle are read only here, so a change in preferences shows only on
                // the next surveys emission. A null stored value falls back to blank.
                mutableState.update { oldState ->
                    oldState.copy(
                        title = preferencesHelper.preferences.getString("SURVEY_CARD_TITLE", "") ?: "",
                        subtitle = preferencesHelper.preferences.getString("SURVEY_CARD_SUBTEXT", "") ?: "",
                        surveys = it,
                    )
                }
            }
        }
    }
}
