package com.fenbenix.chevron.feature.home.main.header

import com.fenbenix.chevron.model.survey.Survey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeHeaderViewModel(
    private val scope: CoroutineScope,
    private val surveysFlow: StateFlow<List<Survey>>,
) {
    private val mutableState = MutableStateFlow(HomeHeaderState.initial)
    val state: StateFlow<HomeHeaderState> = mutableState.asStateFlow()

    private var surveysJob: Job? = null

    fun updateSFMCAttributes() {
        surveysJob?.cancel()
        surveysJob = scope.launch {
            surveysFlow.collect { surveys ->
                mutableState.value = mutableState.value.copy(hasSurveys = surveys.isNotEmpty())
            }
        }
    }

    fun cleanUp() {
        surveysJob?.cancel()
        surveysJob = null
    }
}
