/*
 * Renders one row summarising the current payment method from a PaymentState stream: a leading
 * icon, a label with an optional balance line, and a trailing icon. Each new state recomposes the
 * row. While balanceFetchInProgress is true, a keyed LaunchedEffect rotates a remembered loading
 * message through three strings. A Crossfade swaps that message for the balance once the flag
 * clears. The label, the trailing icon and the leading tint all branch on whether payMethod is
 * null, so they change together.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.StringFormatter

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PaymentBaseInformationView(
    modifier: Modifier = Modifier,
    payMethodFlow: StateFlow<PaymentState>
) {
    // Collection pauses while the lifecycle is below STARTED, and reading .value during
    // composition makes the row recompose on every new PaymentState.
    val paymentStateFlow = payMethodFlow.collectAsStateWithLifecycle()
    // Remembered so the rotation survives recomposition. It starts at fetch_balance and is never
    // reset, so a later fetch resumes from whichever of the three strings was last shown.
    val fetchBalanceMessage = remember { mutableStateOf(StringFormatter(R.string.fetch_balance)) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a method, its own icon is drawn untinted, because Color.Unspecified keeps the
        // drawable's colours. With no method, the generic payment icon is tinted to match the
        // text.
        Icon(
            painter = painterResource(
                paymentStateFlow.value.payMethod?.let { PayMethod.getIcon(it) } ?: R.drawable.ic_payment
            ),
            contentDescription = null,
            modifier = Modifier,
            tint = if (paymentStateFlow.value.payMethod == null) {
                AppTheme.palette.primaryText
            } else {
                Color.Unspecified
            }
        )
        // weight(1f) gives this column all the width the two icons leave, which pushes the
        // trailing icon to the row's end.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            val payMethod = paymentStateFlow.value.payMethod
            Text(
                text = stringFormatter(
                    if (payMethod == null) {
                        // With no method chosen, the label prompts the user to select one if any
                        // exist, and to add one otherwise.
                        if (paymentStateFlow.value.hasSelectablePayMethods) {
                            StringFormatter(R.string.select_payment_method)
                        } else {
                            StringFormatter(R.string.add_payment_method)
                        }
                    } else {
                        // ACH and gift cards are checked first, so a gift card whose type is also
                        // a card still shows its type name rather than a masked number. PLCC and
                        // other card types fall through to the mask.
                        if (payMethod.type == PayMethodType.ACH || payMethod.isGiftCard) {
                            StringFormatter(payMethod.type.typeName)
                        } else if (payMethod.isPlcc) {
                            StringFormatter(R.string.card_number_mask, payMethod.identifier)
                        } else if (payMethod.type.isCard) {
                            StringFormatter(R.string.card_number_mask, payMethod.identifier)
                        } else {
                            StringFormatter(payMethod.identifier)
                        }
                    }
                ),
                style = AppTheme.typography.balanceStyle,
                color = AppTheme.palette.primaryText
            )
            // The == true comparison treats a null payMethod the same as a method without a
            // balance, so no balance line is shown.
            if (payMethod?.showBalance() == true) {
                // The Crossfade fades between the loading message and the balance each time the
                // in-progress flag flips.
                Crossfade(
                    targetState = paymentStateFlow.value.balanceFetchInProgress,
                    label = "balance fetch crossfade"
                ) { inProgress ->
                    if (inProgress) {
                        Text(
                            text = stringFormatter(fetchBalanceMessage.value),
                            style = AppTheme.typography.balanceStyle,
                            color = AppTheme.palette.primaryText
                        )
                    } else {
                        // Uses the balance carried in the state when present, and falls back to
                        // the one on the pay method otherwise.
                        Text(
                            text = stringFormatter(getBalanceString(
                                paymentStateFlow.value.balance,
                                paymentStateFlow.value.payMethod
                            )),
                            style = AppTheme.typography.balanceStyle,
                            color = AppTheme.palette.primaryText
                        )
                    }
                }
            }
        }
        // The plus icon pairs with the add prompt: it appears only when no method is set and none
        // is selectable. Every other case shows an arrow.
        Icon(
            painter = painterResource(
                if (paymentStateFlow.value.payMethod == null && !paymentStateFlow.value.hasSelectablePayMethods) {
                    R.drawable.ic_plus
                } else {
                    R.drawable.ic_arrow_right
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.primaryText
        )
    }

    // Cycles the "fetching balance" message every 500 ms while the balance is loading.
    LaunchedEffect(paymentStateFlow.value.balanceFetchInProgress) {
        // The effect is keyed on the flag, so it is cancelled and restarted whenever the flag
        // flips. A restart with false does nothing.
        if (paymentStateFlow.value.balanceFetchInProgress) {
            // The first string stays on screen for a full 500 ms before the first swap.
            delay(500)
            while (true) {
                // The message cycles fetch_balance → fetch_balance_2 → fetch_balance_3 →
                // fetch_balance. Any other id, including fetch_balance_3, falls to the else branch
                // and restarts at the first string.
                fetchBalanceMessage.value = when {
                    fetchBalanceMessage.value.resId == R.string.fetch_balance -> {
                        StringFormatter(R.string.fetch_balance_2)
                    }
                    fetchBalanceMessage.value.resId == R.string.fetch_balance_2 -> {
                        StringFormatter(R.string.fetch_balance_3)
                    }
                    else -> {
                        StringFormatter(R.string.fetch_balance)
                    }
                }
                // Rechecks the live state after each swap and leaves the loop once the fetch has
                // finished.
                if (paymentStateFlow.value.balanceFetchInProgress) {
                    delay(500)
                } else {
                    break
                }
            }
        }
    }
}

/** The balance from the payment state, else the one the pay method carries. */
private fun getBalanceString(balance: StringFormatter?, payMethod: PayMethod?): StringFormatter =
    balance ?: StringFormatter(payMethod?.balance.orEmpty())
