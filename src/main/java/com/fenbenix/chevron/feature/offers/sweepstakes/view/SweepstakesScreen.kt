/*
 * Builds the sweepstakes entry screen from a SweepstakesState flow and sends user actions back
 * through the single interact callback. The layout is a fixed header, a middle column that
 * scrolls, and an entry button held at the bottom. The points check that shows the
 * not-enough-points notice also decides whether that button is enabled. A loading overlay and a
 * bottom sheet for purchase notifications sit above the content inside the outer Box. A confetti
 * animation is loaded once when the screen enters composition.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.airbnb.lottie.LottieCompositionFactory
import com.fenbenix.chevron.feature.common.OfferDetailsRetailerView
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.model.offer.uiRetailer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.FixedHeightWeightSpacer
import com.fenbenix.chevron.utils.compose.LoadingIndicator
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SweepstakesScreen(stateFlow: StateFlow<SweepstakesState>, interact: (SweepstakesInteraction?) -> Unit) {
    BrandedStatusBar()
    // Every later read of state.value subscribes this composable, so any new state from the flow
    // recomposes the whole screen; collection follows the lifecycle rather than running while the
    // screen is stopped.
    val state = stateFlow.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SweepstakesHeaderView(
                Modifier, interact,
                state.value.userPoints
            )

            // weight(1f) gives this column the height left over after the header and the entry
            // button, so only the middle content scrolls and the button stays at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.palette.background),
                    contentAlignment = Alignment.Center
                ) {
                    // The confetti image is the first child of the centred Box, so it is drawn
                    // behind the entries view and spans the full width.
                    Image(
                        painter = painterResource(id = R.drawable.img_sweepstakes_confetti),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                        contentScale = ContentScale.FillWidth
                    )
                    SweepstakesEntriesView(
                        modifier = Modifier
                            .heightIn(min = 136.dp)
                            .widthIn(min = 240.dp),
                        count = state.value.purchasedEntries
                    )
                }
                Spacer(modifier = Modifier.height(40.dp))
                // A null sweepstake gives an empty title, so the title Text is still laid out with
                // nothing in it.
                val title = state.value.sweepstake?.title ?: ""

                // uiRetailer is read on a value that is null whenever sweepstake is null, so the
                // retailer row appears only when that read gives a non-null result.
                state.value.sweepstake?.retailer.uiRetailer
                    ?.let {
                        OfferDetailsRetailerView(
                            modifier = Modifier
                                .padding(bottom = 8.dp),
                            offerRetailer = it
                        )
                    }

                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = AppTheme.palette.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )

                state.value.sweepstake?.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = AppTheme.palette.primaryText,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body
                    )
                }
                FixedHeightWeightSpacer()
                // A null sweepstake makes the threshold 0, so the notice is hidden; with 50 user
                // points and 100 points per entry, 50 < 100 and the notice shows.
                if (state.value.run { userPoints < (sweepstake?.pointsPerEntry ?: 0) })
                    SweepstakesNotEnoughPointsView()

                SweepstakesEntriesSelectorView(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 24.dp),
                    state = state.value,
                    interact = interact
                )
                // Null terms become an empty string, so the terms section is left out when terms
                // are null or empty.
                if ((state.value.sweepstake?.terms ?: "").isNotEmpty()) {
                    SweepstakesTermsAndConditionsView(
                        modifier = Modifier
                            .padding(top = 48.dp, bottom = 24.dp)
                            .padding(horizontal = 24.dp),
                        state = state.value,
                        interact = interact
                    )
                }
            }


            // The value the button passes to onClick is wrapped in ConfirmPendingPurchase; the
            // button itself only reports the tap.
            SweepstakesGetEntryButtonView(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp)
                    .navigationBarsPadding(),
                enabled = state.let { it.value.userPoints >= (it.value.sweepstake?.pointsPerEntry ?: 0) },
                count = state.value.entries,
                points = state.value.entryPointCost,
                onClick = { interact(SweepstakesInteraction.ConfirmPendingPurchase(it)) }
            )
        }

        // It is declared after the Column in the same Box, so the indicator is drawn over the
        // content while inProgress is true.
        if (state.value.inProgress) LoadingIndicator(Modifier.align(Alignment.Center)) else Unit


        // The sheet is open exactly while purchaseNotification is non-null; dismissing it sends
        // null through interact, which is why interact accepts a nullable interaction.
        EmbeddedModalBottomSheet(
            visibilityFlag = state.value.purchaseNotification != null,
            onDismiss = { interact(null) },
            content = { state.value.purchaseNotification?.let { SweepstakesPurchaseNotificationView(it, interact) } }
        )
    }

    // The context is read here because composition locals can only be read in composable scope,
    // and the effect block below is a plain suspend lambda.
    val localContext = LocalContext.current

    // Preload the confetti animation so it is ready when an entry is purchased
    LaunchedEffect(key1 = Unit) {
        LottieCompositionFactory.fromRawRes(localContext, R.raw.confetti)
    }
}
