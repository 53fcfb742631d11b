package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.account.receipts.fuelingProcessPageContent

import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

/**
 * - this composable reads the following state flows from the view model
 * 		 > isLoading (progress overlay)
 * 		 > pages (current page)
 * - the interaction handler of the activity gets every interaction of the screen
 *
 * 	its functions consist of the following:
 * 		1- decide if the screen shows a progress overlay
 * 		2- decide which process page will be shown
 */
@Composable
fun FuelingProcessScreen(
	viewModel: FuelingProcessViewModel,
	activity: FuelingProcessActivity
) {
	val interact = remember(activity) { FuelingProcessInteractionHandler(activity) }
	WhiteStatusBar()

	Box(
		modifier = Modifier.systemBarsPadding(),
		contentAlignment = Alignment.TopStart
	) {
		// Drawn first, so the pages and the progress overlay are layered above it. Keyed on
		// interact so the click lambda is rebuilt only when interact changes.
		ButtonClose(
			modifier = Modifier.statusBarsPadding(),
			onClick = remember(interact) {
				{ interact(FuelingProcessScreenInteractions.Close) }
			}
		)


		// Collecting here recomposes on each page change, and AnimatedContent fades from the old
		// page to the new one.
		AnimatedContent(
			targetState = viewModel.pages.collectAsStateWithLifecycle().value,
			label = "fueling process",
			content = fuelingProcessPageContent(
				onInteraction = { interact(it as FuelingProcessScreenInteractions) },
				fuelingState = viewModel.isLoading
			)
		)

		/**
		 * progress overlay
		 */
		if (viewModel.isLoading.collectAsStateWithLifecycle().value) {
			// Added last, so while in progress it covers both the close button and the current
			// page.
			ProgressOverlay()
		}
	}
}
