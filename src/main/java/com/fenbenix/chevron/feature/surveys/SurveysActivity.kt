/*
 * Shows the surveys screen. The activity gets its view model through Hilt, turns on edge-to-edge
 * drawing, and hands the view model's loading, wallet, general and selected-survey flows to
 * SurveysScreen inside AppTheme.
 */
package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class SurveysActivity : Hilt_SurveysActivity<SurveysViewModel>() {
    override val viewModel by viewModels<SurveysViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The handler is built once per onCreate, before setContent, so every recomposition's
        // interact lambda forwards each interaction to this same instance.
        val handler = ActivityInteractionHandler(this, 0)
        setContent {
            AppTheme {
                SurveysScreen(
                    inProgressFlow = viewModel.isLoading,
                    walletSurveys = viewModel.walletSurveys,
                    generalSurveys = viewModel.generalSurveys,
                    lastCompletedSurveyFlow = viewModel.selectedSurveyFlow,
                    interact = { handler(it) },
                )
            }
        }
    }
}
