package com.fenbenix.chevron.feature.home.main.content.surveys

import com.fenbenix.chevron.model.survey.Survey

/** An empty title or subtitle makes the card fall back to its default texts. */
data class HomeSurveysState(
    val title: String,
    val subtitle: String,
    val surveys: List<Survey>,
) {
    /** The points badge shows only when answering earns points. */
    val showPoints: Boolean get() = surveys.sumOf { it.points } > 0
}
