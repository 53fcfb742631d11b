package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.TextButtonLarge
import kotlinx.coroutines.flow.StateFlow

/**
 * The pages of the fueling process: the pump with its number, the page's title and, on the pages
 * that may be cancelled, the cancel button.
 */
@Composable
private fun FuelingProcessPageView(
	modifier: Modifier?,
	pumpNumber: Int,
	active: Boolean,
	title: String,
	onAction: ((FuelingProcessScreenInteractions) -> Unit)? = null,
) {
	Column(
		modifier = (modifier ?: Modifier).fillMaxSize().padding(24.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
	) {
		FuelingProcessPumpImageView(
			pumpImageRes = if (active) R.drawable.ic_fueling_pump_active else R.drawable.ic_fueling_pump_inactive,
			pumpNumber = pumpNumber,
			color = if (active) AppTheme.colors.activeIcon else AppTheme.colors.inactiveIcon,
			animated = !active
		)
		Text(text = title, fontSize = 22.sp, textAlign = TextAlign.Center)
		if (onAction != null) {
			FuelingProcessCancelTransactionView(onAction = onAction)
		}
	}
}

@Composable
fun FuelingProcessCancelTransactionView(modifier: Modifier? = null, onAction: (FuelingProcessScreenInteractions) -> Unit) {
	val cta = stringResource(R.string.cancel)
	TextButtonLarge(
		modifier = modifier ?: Modifier,
		text = cta,
		onClick = { onAction(FuelingProcessScreenInteractions.CancelTransaction(cta)) }
	)
}

@Composable
fun FuelingProcessAuthorizingView(
	modifier: Modifier? = null,
	page: FuelingProcessPage.Authorizing,
	onAction: (FuelingProcessScreenInteractions) -> Unit,
) = FuelingProcessPageView(
	modifier, page.pumpNumber, false, stringResource(R.string.authorizing_payment),
	onAction.takeIf { page.isCancellable }
)

@Composable
fun FuelingProcessRedeemRewardsView(
	modifier: Modifier? = null,
	state: FuelingProcessPage.RedeemingRewards,
	onAction: (FuelingProcessScreenInteractions) -> Unit,
) = FuelingProcessPageView(
	modifier, state.pumpNumber, false, stringResource(R.string.car_applying_your_fuel_discount),
	onAction.takeIf { state.isCancellable }
)

@Composable
fun FuelingProcessRedeemingDiscountView(modifier: Modifier? = null, state: FuelingProcessPage.RedeemingDiscount) =
	FuelingProcessPageView(modifier, state.pumpNumber, false, stringResource(R.string.car_redeeming_discount))

/**
 * While isLoading holds true (a cancel request is running) the cancel button is left out.
 */
@Composable
fun FuelingProcessBeginFuelingView(
	modifier: Modifier? = null,
	page: FuelingProcessPage.BeginFueling,
	isLoading: StateFlow<*>,
	onAction: (FuelingProcessScreenInteractions) -> Unit,
) {
	val loading = isLoading.collectAsStateWithLifecycle().value == true
	FuelingProcessPageView(
		modifier, page.pumpNumber, true, stringResource(R.string.begin_fueling),
		onAction.takeIf { page.isCancellable && !loading }
	)
}

@Composable
fun FuelingProcessFuelingView(modifier: Modifier? = null, page: FuelingProcessPage.Fueling) =
	FuelingProcessPageView(modifier, page.pumpNumber, true, stringResource(R.string.fueling))

@Composable
fun FuelingProcessDoneView(modifier: Modifier? = null, page: FuelingProcessPage.Done) =
	FuelingProcessPageView(modifier, page.pumpNumber, true, stringResource(R.string.preparing_receipt))
