/*
 * Shows the account menu fragment as a full-size panel that slides in from the right edge while
 * the given flow holds true and slides back out when it turns false. The flow is collected with
 * lifecycle awareness, so updates are only gathered while the host lifecycle is active.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.fragment.compose.AndroidFragment
import com.fenbenix.chevron.feature.home.account.menu.MenuFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun HomeMenuContainerView(
    modifier: Modifier,
    isMenuOpenedFlow: StateFlow<Boolean>
) {
    val isMenuOpen by isMenuOpenedFlow.collectAsStateWithLifecycle()

    AnimatedVisibility(
        visible = isMenuOpen,
        modifier = modifier,
        enter = slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }),
        exit = slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth })
    ) {
        // When the exit animation ends, the content leaves composition, so the fragment exists
        // only while the menu is visible or animating.
        AndroidFragment<MenuFragment>(modifier = Modifier.fillMaxSize())
    }
}
