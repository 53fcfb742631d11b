/*
 * Shows the wallet fragment whenever the home navigation state is in Wallet mode. It slides in
 * from a full width to the right and slides back out the same way, and every other mode hides it.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import com.fenbenix.chevron.feature.home.wallet.WalletFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun HomeWalletContainerView(
    modifier: Modifier,
    navigationFlow: StateFlow<HomeNavigationState>
) {
    val navigationState by navigationFlow.collectAsStateWithLifecycle()
    val isWalletVisible = navigationState.mode == HomeNavigationState.Mode.Wallet

    AnimatedVisibility(
        modifier = modifier,
        visible = isWalletVisible,
        enter = slideInHorizontally(initialOffsetX = { full -> full }),
        exit = slideOutHorizontally(targetOffsetX = { full -> full })
    ) {
        // AnimatedVisibility drops this content from composition once the exit animation finishes,
        // so the fragment host exists only while the wallet is visible or animating.
        AndroidFragment<WalletFragment>(modifier = Modifier.fillMaxSize())
    }
}
