/*
 * Renders a wheel offer screen from lifecycle-aware UI state, drawing the header, texts, wheel,
 * terms sheet and award overlay only once the offer carries wheel game data. A single remembered
 * wheel state is shared by the header buttons, the wheel view and two effects. One effect routes
 * one-shot animation commands into that state. The other watches the state's transitions and
 * reports a finished spin back through the interaction callback. Outside that branch, the status
 * bar style is picked and a pending award's image is requested ahead of display.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.wheel.WheelAnimationCommand
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferUiState
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.ButtonText
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.nonScaledSp
import com.fenbenix.chevron.utils.compose.rememberHexColor
import com.fenbenix.chevron.utils.compose.asString
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.zip

/**
 * All user actions leave through interact, and wheel motion is driven only by commandFlow, so the
 * screen does not change offer or spin state itself.
 */
@Composable
fun WheelOfferScreen(
    uiStateFlow: StateFlow<WheelOfferUiState>,
    commandFlow: StateFlow<Event<WheelAnimationCommand>?>,
    interact: (WheelOfferInteraction) -> Unit,
) {
    // The State holder is kept as well as its value because the award view below is given the
    // holder itself and reads it on its own.
    val uiStateHolder = uiStateFlow.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    when {
        // A non-null award of any type other than Points gives the white bar; no award, or a
        // Points award, gives the branded bar.
        uiState.award != null && uiState.award?.type != WheelGameSectionAwardType.Points -> WhiteStatusBar()
        else -> BrandedStatusBar()
    }

    val offer = uiState.offer
    val wheelGame = offer?.wheelGame
    // Without wheel game data only the status bar and the award image request below run, so the
    // screen stays empty.
    if (wheelGame != null) {
        // This one instance is read by both header buttons, the wheel view and both LaunchedEffect
        // blocks, which keep the reference captured on first composition.
        val wheelState = rememberWheelState(data = wheelGame)

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(rememberHexColor(wheelGame.backgroundColorHex) ?: AppTheme.palette.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Back and the terms button are both enabled only while isSettled is false.
                    ButtonBack(
                        enabled = wheelState.isSettled.not(),
                        tint = AppTheme.palette.primary,
                        onClick = { interact(WheelOfferInteraction.Back) },
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The disabled content color equals the enabled one, so the terms button looks
                    // the same when it is disabled.
                    ButtonText(
                        modifier = Modifier.padding(end = 12.dp),
                        enabled = wheelState.isSettled.not(),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        shape = RoundedCornerShape(50),
                        colors = ChevronButtonDefaults.colorsText(
                            contentColor = AppTheme.palette.primary,
                            disabledContentColor = AppTheme.palette.primary,
                        ),
                        textAlign = TextAlign.End,
                        textStyle = AppTheme.typography.buttonStyle.nonScaledSp(),
                        text = stringResource(R.string.wheel_offer_terms_and_conditions),
                        onClick = { interact(WheelOfferInteraction.Terms(it)) },
                    )
                }
                // The title from the game data wins, and the bundled resource text is used only
                // when it is null.
                val title = offer?.wheelGame?.title?.let { StringFormatter(it) }
                    ?: StringFormatter(R.string.wheel_offer_title)
                Text(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 24.dp),
                    text = title.asString(),
                    color = AppTheme.palette.primary,
                    style = AppTheme.typography.titleStyle.nonScaledSp(),
                )
                // Same fallback rule as the title, but the text comes from the offer's short text.
                val subtitle = offer?.shortText?.let { StringFormatter(it) }
                    ?: StringFormatter(R.string.wheel_offer_subtitle)
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 24.dp),
                    text = subtitle.asString(),
                    color = AppTheme.palette.primary,
                    style = AppTheme.typography.bodyStyle.nonScaledSp(),
                )
                // The long text has no fallback, so this third text is left out entirely when it
                // is null.
                offer?.longText?.let { StringFormatter(it) }?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 24.dp),
                        text = it.asString(),
                        color = AppTheme.palette.primary,
                        style = AppTheme.typography.bodyStyle.nonScaledSp(),
                    )
                }
                // The weighted spacer takes all leftover height and pushes the wheel to the
                // bottom. The 70.dp offset then moves the drawn wheel lower without changing its
                // measured size, so part of it can be drawn past the column's bottom edge.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                GameWheelView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 70.dp),
                    state = wheelState,
                    interact = { interact(WheelOfferInteraction.Spin(it)) },
                )

                // Forwards animation commands to the wheel state
                LaunchedEffect(Unit) {
                    // commandFlow is a StateFlow, so its current value is delivered first on
                    // collection. Null events and events whose content getContentIfNotHandled
                    // returns as null are skipped.
                    commandFlow.collect { event ->
                        val wheelCommand = event?.getContentIfNotHandled() ?: return@collect
                        when (wheelCommand) {
                            // Start begins spinning. Stop carries the index the wheel must come to
                            // rest on.
                            WheelAnimationCommand.Start -> wheelState.start()

                            is WheelAnimationCommand.Stop -> wheelState.stopAt(wheelCommand.index)
                        }
                    }
                }
            }

            // The sheet follows termsVisible. Dismissing it outside the terms view sends
            // DismissTerms with null.
            EmbeddedModalBottomSheet(
                uiState.termsVisible,
                onDismiss = { interact(WheelOfferInteraction.DismissTerms(null)) },
            ) {
                WheelOfferTerms(
                    terms = offer.terms,
                    onClose = { interact(WheelOfferInteraction.DismissTerms(it)) },
                )
            }

            // Declared after the column and the sheet, so it is drawn above both within the Box.
            WheelOfferAwardAnimatedView(
                modifier = Modifier,
                uiState = uiStateHolder,
                interact = interact,
            )

            // Pairs each wheel state with the one before it and reports a finished spin
            LaunchedEffect(Unit) {
                // snapshotFlow is cold, so zip collects it twice and pairs each value with the
                // next one. For the states Idle, Stopping, Idle, this gives the pairs (Idle,
                // Stopping) and (Stopping, Idle).
                val spinState = snapshotFlow { wheelState.state }
                spinState.zip(spinState.drop(1)) { old, new -> old to new }
                    .collect {
                        // Only the Stopping to Idle step counts as a finished spin. In the example
                        // above, that yields exactly one SpinFinished, and a move into Idle from
                        // any other state sends nothing.
                        if (it.first == GameWheelViewState.State.Stopping && it.second == GameWheelViewState.State.Idle) {
                            interact(WheelOfferInteraction.SpinFinished)
                        }
                    }
            }
        }
    }

    // Preloads the image of the pending award
    uiState.pendingAward?.let { pendingAward ->
        val size = with(LocalDensity.current) { AwardImageSize.toPx().toInt() }
        // The pixel size comes from the current density and is truncated by toInt; for example,
        // 100.dp at density 2.5 gives 250 px. The returned painter is never drawn here.
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(getWheelOfferAwardImageUrl(pendingAward))
                .size(size, size)
                .build(),
        )
    }
}
