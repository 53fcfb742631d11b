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
import kotlinx.coroutines.flow.StateFlow

import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

/**
 * - this composable requires the following state flows from the view model
 * 		 > inProgressFlow
 * 		 > currentPageFlow
 * 		 > beginFuelingTimerFlow
 * - it also requires an interact lambda, which is invoked any time the screen has
 * 	 something to communicate to the user / parent composable to handle
 * -  if the inProgressFlow is true, the screen shows a progress overlay
 * -  the current flow page decides which page will be shown
 *
 * 	its functions consist of the following:
 * 		1- decide if the screen shows a progress overlay
 * 		2- decide which process page will be shown
 */
@Composable
fun FuelingProcessScreen(
	inProgressFlow: StateFlow<Boolean>,
	currentPageFlow: StateFlow<FuelingProcessPages>,
	beginFuelingTimerFlow: StateFlow<ReceiptsData?>,
	interact: (FuelingProcessScreenInteractions) -> Unit
) {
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
		// page to the new one. The spec is remembered once and reused.
		AnimatedContent(
			targetState = currentPageFlow.collectAsStateWithLifecycle().value,
			transitionSpec = remember { fadeInFadeOut() },
			label = "fueling process"
		) {
			val onFuelProcessInteraction = remember(interact) {
				interactBridge(interact, FuelingProcessScreenInteractions::CancelTransaction)
			}
			// Inside the mapState lambdas, it is the receipts value, not the page. Every page gets
			// the same three flows: null receipts give an empty pump list and a null pump state.
			when (it) {
				FuelingProcessPages.CHOOSE_PUMP ->
					FuelingChoosePumpScreen(
						beginFuelingTimerFlow = beginFuelingTimerFlow,
						pumpsStateFlow = beginFuelingTimerFlow.mapState { it?.fuelingPumps.orEmpty() },
						stateOfPumpFlow = beginFuelingTimerFlow.mapState { it?.stateOfPump },
						onFuelProcessInteraction = onFuelProcessInteraction
					)

				FuelingProcessPages.LIFT_NOZZLE ->
					FuelingLiftNozzleScreen(
						beginFuelingTimerFlow = beginFuelingTimerFlow,
						pumpsStateFlow = beginFuelingTimerFlow.mapState { it?.fuelingPumps.orEmpty() },
						stateOfPumpFlow = beginFuelingTimerFlow.mapState { it?.stateOfPump },
						onFuelProcessInteraction = onFuelProcessInteraction
					)

				FuelingProcessPages.AUTHORIZE_SUCCESS ->
					FuelingAuthorizeSuccessScreen(
						beginFuelingTimerFlow = beginFuelingTimerFlow,
						pumpsStateFlow = beginFuelingTimerFlow.mapState { it?.fuelingPumps.orEmpty() },
						stateOfPumpFlow = beginFuelingTimerFlow.mapState { it?.stateOfPump },
						onFuelProcessInteraction = onFuelProcessInteraction
					)

				FuelingProcessPages.START_FUELING ->
					FuelingStartFuelingScreen(
						beginFuelingTimerFlow = beginFuelingTimerFlow,
						pumpsStateFlow = beginFuelingTimerFlow.mapState { it?.fuelingPumps.orEmpty() },
						stateOfPumpFlow = beginFuelingTimerFlow.mapState { it?.stateOfPump },
						onFuelProcessInteraction = onFuelProcessInteraction
					)
			}
		}

		/**
		 * progress overlay
		 */
		if (inProgressFlow.collectAsStateWithLifecycle().value) {
			// Added last, so while in progress it covers both the close button and the current
			// page.
			progressOverlay()
		}
	}
}
