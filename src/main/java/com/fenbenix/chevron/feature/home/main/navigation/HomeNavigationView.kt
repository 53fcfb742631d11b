/*
 * Draws the home screen's bottom navigation bar, with Home and Wallet items on either side of a
 * middle slot. Each item passes its tapped cta string to interact as the matching interaction. The
 * bar reads two state flows: the in-progress flag, and the navigation state's mode, isFueling and
 * canPay fields. These decide what goes in the middle slot and whether the pay-buttons view is
 * laid over the bar.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeNavigationView(
    modifier: Modifier = Modifier,
    inProgressFlow: StateFlow<Boolean>,
    navigationFlow: StateFlow<HomeNavigationState>,
    interact: (HomeNavigationInteractions) -> Unit
) {

    // Lifecycle-aware collection stops reading the flows while the host is below started, and both
    // states drive every branch below.
    val inProgressState = inProgressFlow.collectAsStateWithLifecycle()
    val navigationState = navigationFlow.collectAsStateWithLifecycle()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .background(AppTheme.palette.background)
                .padding(top = 2.dp, bottom = 16.dp)
                .navigationBarsPadding(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each side spacer takes 0.11 of the weight given to the centre box (1f), so the outer
            // items are inset by the same amount on both sides.
            Spacer(modifier = Modifier.weight(0.11f))

            HomeNavigationItemView(
                selection = navigationState.value.mode == HomeNavigationState.Mode.Home,
                onClick = remember(interact) { { cta: String -> interact(HomeNavigationInteractions.OpenHome(cta)) } },
                labelResource = R.string.home,
                iconSelected = R.drawable.ic_home_active,
                icon = R.drawable.ic_home_inactive
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // If isFueling is true, the slot stays empty. Otherwise, loading shows the
                // spinner, and if nothing is loading and canPay is false, a single Pay item
                // appears. Example: isFueling=false, inProgress=false, canPay=true leaves the slot
                // empty, because the overlay below takes its place.
                if (!navigationState.value.isFueling) {
                    if (inProgressState.value) {
                        HomeNavigationLoadingIndicatorView(Modifier)
                    } else if (!inProgressState.value && !navigationState.value.canPay) {

                        HomeNavigationItemView(
                            selection = false,
                            onClick = remember(interact) { { cta: String -> interact(HomeNavigationInteractions.Pay(cta)) } },
                            labelResource = R.string.pay,
                            iconSelected = R.drawable.ic_pump,
                            icon = R.drawable.ic_pump
                        )
                    }
                }
            }

            HomeNavigationItemView(
                selection = navigationState.value.mode == HomeNavigationState.Mode.Wallet,
                onClick = remember(interact) { { cta: String -> interact(HomeNavigationInteractions.OpenWallet(cta)) } },
                labelResource = R.string.wallet,
                iconSelected = R.drawable.ic_wallet_active,
                icon = R.drawable.ic_wallet_inactive
            )

            Spacer(modifier = Modifier.weight(0.11f))
        }

        // This is drawn after the Row in the same Box, so it sits above the bar, anchored
        // top-centre and raised 8dp. It is not gated on isFueling, so canPay alone decides it once
        // loading ends.
        if (!inProgressState.value && navigationState.value.canPay) {
            HomeNavigationPayButtonsView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-8).dp),
                inProgressState = inProgressState,
                navigationFlow = navigationFlow,
                interact = interact
            )
        }
    }
}
