/*
 * Draws the home navigation pay buttons: a pump button that is always shown, plus a pay-inside
 * button when the navigation state allows it. A pulsing rounded background can sit behind them.
 * One Animatable drives an endless pulse, and its scale is shared by the background and every
 * button, so they all pulse in step. Navigation state comes from a StateFlow collected with
 * lifecycle awareness. Taps pass a CTA string back through interact, wrapped as
 * HomeNavigationInteractions.PayAtPump or PayInside.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive

@Composable
fun HomeNavigationPayButtonsView(
    modifier: Modifier,
    inProgressState: State<Boolean>,
    navigationFlow: StateFlow<HomeNavigationState>,
    interact: (HomeNavigationInteractions) -> Unit
) {

    // Collection follows the lifecycle, so updates pause while the screen is not started.
    val navigationState = navigationFlow.collectAsStateWithLifecycle()
    // Remembered so that recomposition keeps the same animation object and the running pulse loop;
    // the scale starts at 1.
    val mutableScale = remember {
        Animatable(1f)
    }

    // Repeating pulse: a short scale-up followed by a slow return to normal size.
    LaunchedEffect(Unit) {
        // The check ends the loop when the effect's coroutine is cancelled as this composable
        // leaves composition; each cycle lasts about 1,650 ms.
        while (isActive) {
            mutableScale.animateTo(1.1f, animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing))
            mutableScale.animateTo(1f, animationSpec = tween(durationMillis = 1_500, easing = LinearEasing))
        }
    }
    // Passed down as State so each child reads the current scale itself, rather than receiving a
    // snapshot value.
    val scale = mutableScale.asState()

    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // The background is shown while fueling, or when paying is possible and nothing is in
        // progress. For example, canPay true with inProgress true and not fueling hides it.
        if (navigationState.value.isFueling || (navigationState.value.canPay && !inProgressState.value)) {
            // The width tracks the button row: two 70 dp buttons plus a 14 dp gap make 154 dp, so
            // 164 dp is used; one 100 dp button gets 116 dp.
            val size = if (navigationState.value.canPayInside) {
                164.dp
            } else {
                116.dp
            }
            PulsatingBackground(
                Modifier
                    .align(Alignment.Center)
                    .size(size, 80.dp),
                scale
            )
        }

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The label and icon switch between fueling and fuel-up. The callback is remembered
            // and keyed on interact, so a new lambda is made only when interact changes.
            PulsatingItemView(
                Modifier,
                width = if (navigationState.value.canPayInside) {
                    70.dp
                } else {
                    100.dp
                },
                height = 64.dp,
                if (navigationState.value.isFueling) R.string.fueling else R.string.fuel_up,
                {
                    Icon(
                        painter = painterResource(
                            if (navigationState.value.isFueling) R.drawable.ic_fueling else R.drawable.ic_fuel_up
                        ),
                        contentDescription = null,
                    )
                },
                scale,
                remember(interact) {
                    { cta: String -> interact(HomeNavigationInteractions.PayAtPump(cta)) }
                },
            )
            // When this second button is present, the pump button above narrows from 100 dp to 70
            // dp to match it.
            if (navigationState.value.canPayInside) {
                PulsatingItemView(
                    Modifier,
                    width = 70.dp,
                    height = 64.dp,
                    R.string.pay_inside,
                    {
                        Icon(
                            painter = painterResource(R.drawable.ic_pay_inside),
                            contentDescription = null,
                        )
                    },
                    scale,
                    remember(interact) {
                        { cta: String -> interact(HomeNavigationInteractions.PayInside(cta)) }
                    },
                )
            }
        }
    }
}
