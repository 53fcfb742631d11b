/*
 * Renders the pump-selection step of fuel payment: a header bound to the current pump number, a
 * selector built from the given pump numbers, an optional rewards warning, and a continue button.
 * Both flows are collected with lifecycle awareness. Every user action goes up through interact as
 * a FuelingPumpInteraction rather than being handled here. A pump number of 0 counts as no
 * selection and keeps the continue button disabled.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.commonviews.NoRewardsWarningView
import com.fenbenix.chevron.feature.pay.commonviews.PayScreenHeaderView
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.chevron.utils.compose.primaryButtonResource

import kotlinx.coroutines.flow.StateFlow

@Composable
fun FuelingPumpScreen(
    pumpNumbers: IntArray,
    pumpNumberFlow: StateFlow<Int>,
    showRewardsNotSupportedFlow: StateFlow<Boolean>,
    interact: (FuelingPumpInteraction) -> Unit,
) {
    // Collected once at the top so the spacer weight and the warning block always agree on the
    // same value in a recomposition.
    val showRewardsNotSupporteds by showRewardsNotSupportedFlow.collectAsStateWithLifecycle()

    BrandedStatusBar()

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header receives the State object itself rather than its value. The continue button
        // below reads .value from the same State.
        val pumpNumber = pumpNumberFlow.collectAsStateWithLifecycle()

        //Header of page
        PayScreenHeaderView(
            modifier = Modifier.statusBarsPadding(),
            state = pumpNumber,
            title = stringResource(id = R.string.fueling_select_pump_title),
            next = stringResource(id = R.string.fueling_select_pump_next),
            onBack = { interact(FuelingPumpInteraction.CloseSelected) },
        )

        //Content
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // This weight is set against the lower spacer's 1.0 to share the leftover height. With
            // the warning shown and 270 dp free, 170 dp goes above the selector and 100 dp below.
            // Without it, the split is even.
            Spacer(
                modifier = if (showRewardsNotSupporteds ) {
                    Modifier.weight(1.7f)
                } else {
                    Modifier.weight(1.0f)
                },
            )

            FuelingPumpSelectorView(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                pumpNumbers = pumpNumbers,
                interact = interact,
            )

            Spacer(modifier = Modifier.weight(1.0f))

            // Unweighted children are measured before weighted ones, so the warning takes its
            // height first. The spacers then share what remains. The scroll lets long warning text
            // stay reachable.
            if (showRewardsNotSupporteds ) {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The literal "ExtraMile" is passed as the format argument of the string
                    // resource.
                    NoRewardsWarningView(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(
                            id = R.string.this_station_is_not_participating_in_rewards,
                            "ExtraMile"
                        ),
                    )
                }
            }
        }

        //Footer
        val continueCta = stringResource(id = R.string.continue_btn)
        // The onClick handler sends the resolved button label along with ContinueSelected.
        primaryButtonResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            enabled = (pumpNumber.value != 0),
            textRes = R.string.continue_btn,
            onClick = { interact(FuelingPumpInteraction.ContinueSelected(continueCta)) },
        )
    }
}
