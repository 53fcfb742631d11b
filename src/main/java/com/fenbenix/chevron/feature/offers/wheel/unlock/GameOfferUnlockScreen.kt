package com.fenbenix.chevron.feature.offers.wheel.unlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.wheel.GameOfferTermsView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.buttonTextResource
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import kotlinx.coroutines.flow.StateFlow

/**
 * The spin-the-wheel offer before it is bought: its texts, its cost against the user's points and
 * Play now, which is enabled only while the user has the points and nothing is in progress.
 */
@Composable
internal fun GameOfferUnlockScreen(
    stateFlow: StateFlow<GameOfferUnlockState>,
    onEvent: (GameOfferUnlockInteractions) -> Unit,
) {
    val state by stateFlow.collectAsStateWithLifecycle()
    val offer = state.offer
    val playNow = stringResource(R.string.game_offer_play_now)
    val terms = stringResource(R.string.wheel_offer_terms_and_conditions)

    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ButtonBack(onClick = { onEvent(GameOfferUnlockInteractions.Back) })
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                offer?.let {
                    Text(text = it.title, style = AppTheme.typography.h2, color = AppTheme.palette.primaryText)
                    listOf(it.shortText, it.longText).filter { text -> text.isNotEmpty() }.forEach { text ->
                        Text(text = text, style = AppTheme.typography.body, color = AppTheme.palette.primaryText)
                    }
                    it.redeemData.costInPoints?.let { cost ->
                        Text(
                            text = pluralStringResource(R.plurals.points, cost, cost),
                            style = AppTheme.typography.title,
                            color = AppTheme.palette.primaryText,
                        )
                    }
                }
                if (state.isPointsShort) {
                    Text(
                        text = stringResource(R.string.game_offer_points_short, state.userPoints),
                        style = AppTheme.typography.body,
                        color = AppTheme.palette.secondaryText,
                    )
                }
                primaryButtonResource(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isPlayable,
                    textRes = R.string.game_offer_play_now,
                    onClick = { onEvent(GameOfferUnlockInteractions.PlayNow(playNow)) },
                )
                buttonTextResource(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = R.string.wheel_offer_terms_and_conditions,
                    onClick = { onEvent(GameOfferUnlockInteractions.OpenTerms(terms)) },
                )
            }
        }
        if (state.inProgress) FullscreenLoadingView()

        EmbeddedModalBottomSheet(
            visibilityFlag = state.isTermsVisible,
            onDismiss = { onEvent(GameOfferUnlockInteractions.CloseTerms(null)) },
        ) {
            GameOfferTermsView(
                terms = offer?.terms.orEmpty(),
                onClose = { onEvent(GameOfferUnlockInteractions.CloseTerms(null)) },
            )
        }
    }
}
