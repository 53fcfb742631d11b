/*
 * Renders a transaction-details screen from a flow of receipt state, redrawing whenever the flow
 * emits a new value. A header row is always drawn. Below it, the screen shows a placeholder when
 * no receipt is present; otherwise it shows a scrollable column of address, payment, loyalty,
 * date, product, car wash, tax, discount, total, voucher-hold and raw-receipt sections. Every user
 * action is passed to the single interact callback as a ReceiptInteractions value. Apart from
 * remembered lambdas, the date format and the interaction source, the screen keeps no state of its
 * own.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.composedContainer
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ReceiptScreen(receiptUIFlow: StateFlow<ReceiptState>, interact: (Any) -> Unit) {
    // Collection pauses while the lifecycle is below STARTED, and each read of state.value during
    // composition subscribes this composable to later emissions.
    val state = receiptUIFlow.collectAsStateWithLifecycle()

    WhiteStatusBar()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (state.value.isModal) {
                // Keying remember on interact keeps the same lambda across recompositions until
                // the callback changes; both buttons send Back, and only the button shown depends
                // on isModal.
                ButtonClose(onClick = remember(interact) { { interact(ReceiptInteractions.Back) } })
            } else {
                ButtonBack(onClick = remember(interact) { { interact(ReceiptInteractions.Back) } })
            }
            // weight(1f) gives the title all width left after the leading button, and the 64.dp
            // end padding shrinks that space from the right before the text is centred in it.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 64.dp),
                text = stringResource(id = R.string.transaction_details),
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.titleStyle,
                textAlign = TextAlign.Center
            )
        }

        // With no receipt, the placeholder is drawn under the header, and return leaves the whole
        // composable from inside run, so none of the receipt sections below are emitted.
        val receipt = state.value.receipt ?: run {
            ReceiptPlaceholderView(uiState = state.value)
            return
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            receipt.let {
                ReceiptAddressView(modifier = Modifier.padding(top = 24.dp), receipt = it)
            }
            ReceiptPaymentView(modifier = Modifier.padding(top = 24.dp), receipt = receipt)
            ReceiptLoyaltyView(modifier = Modifier.padding(top = 24.dp), uiState = state.value)
            // The date row and its divider appear only when the timestamp is after the epoch in
            // milliseconds, so a zero or negative time hides both.
            receipt.date.also {
                if (it.time > 0) {
                    // The pattern uses the 12-hour field and an AM/PM marker in Locale.US, so a
                    // time of 14:05 is rendered as 02:05 PM after the date part.
                    val format = remember {
                        SimpleDateFormat("MM.dd.yyyy, hh:mm aaa", Locale.US)
                    }
                    ReceiptRowView(
                        modifier = Modifier.padding(top = 24.dp),
                        title = stringResource(id = R.string.date),
                        value = format.format(it)
                    )
                    DividerList(modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth())
                }
            }
            // A null product list draws nothing, and every product, the last one included, is
            // followed by its own divider.
            receipt.products?.forEach { product ->
                ReceiptProductItemView(receiptProduct = product)
                DividerList(modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth())
            }
            // The car wash row appears only when carWash is non-null, and its price goes through
            // the same dollar_format string as the other amounts.
            receipt.carWash?.also{ carWash ->
                ReceiptRowView(
                    modifier = Modifier.padding(bottom = 8.dp),
                    title = carWash.name,
                    value = stringResource(id = R.string.dollar_format, carWash.price)
                )
            }
            // The tax row is always shown; a null taxAmount is formatted as 0.0 rather than hiding
            // the row.
            ReceiptRowView(
                modifier = Modifier.padding(bottom = 8.dp),
                title = stringResource(id = R.string.tax),
                value = stringResource(id = R.string.dollar_format, receipt.taxAmount ?: 0.0)
            )

            // Sums the non-null discount totals, skipping null ones, so totals of 1.5, null and
            // 0.25 give 1.75. The row is shown only when the sum is positive, which means an empty
            // list or all-null totals hide it.
            receipt.fenbenixRewards?.appliedDiscounts?.let { discountList ->
                var totalFloat = 0f
                discountList.forEach { discount ->
                    discount.total?.let { totalFloat += it }
                }
                if (totalFloat > 0) {
                    ReceiptRowView(
                        modifier = Modifier.padding(bottom = 8.dp),
                        title = stringResource(id = R.string.total_discount),
                        value = stringResource(id = R.string.dollar_format, totalFloat)
                    )
                }
            }
            // Total sale is drawn only when non-null, with the label pushed left and the amount
            // right by SpaceBetween.
            receipt.totalSale?.also {
                val totalDouble = it
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.total_sale),
                        color = AppTheme.palette.textColor,
                        style = AppTheme.typography.bodyStyle
                    )
                    Text(
                        text = stringResource(id = R.string.dollar_format, totalDouble),
                        color = AppTheme.palette.textColor,
                        style = AppTheme.typography.bodyStyle
                    )
                }
            }

            // Draws the voucher-hold row only when the state flags it. Passing indication = null
            // removes the visual press feedback while keeping the row clickable.
            if (state.value.hasCtrVoucherHold) {
                val interactionSource = remember {
                    MutableInteractionSource()
                }

                // The click lambda reads state.value when it runs, not when it is built, so it
                // sends the title current at click time even though remember is keyed on the State
                // holder.
                Row(modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(interact, state) { { interact(ReceiptInteractions.ShowCTRVoucherHoldMessage(state.value.ctrVoucherHoldTitle)) } })
                    .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services do not announce the
                    // icon separately from the title text beside it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.palette.accentColor
                    )
                    Text(
                        text = state.value.ctrVoucherHoldTitle,
                        color = AppTheme.palette.accentColor,
                        style = AppTheme.typography.titleStyle,
                    )
                }
            }

            // The raw receipt area is considered only for Purchase receipts; other types show
            // nothing here.
            if (receipt.type == ReceiptType.Purchase) {
                // The !! below relies on this isNullOrBlank check, and a non-blank raw receipt is
                // shown left-aligned inside the container.
                if (!receipt.rawReceipt.isNullOrBlank()) {
                    Text(
                        modifier = Modifier.padding(top = 24.dp).composedContainer()
                            .padding(16.dp)
                            .fillMaxWidth(),
                        text = receipt.rawReceipt!!,
                        color = AppTheme.palette.secondaryTextColor,
                        style = AppTheme.typography.rawReceiptStyle,
                        textAlign = TextAlign.Start
                    )
                } else if (state.value.isModal) {
                    // This fallback message appears only in modal mode, so a non-modal purchase
                    // without a raw receipt ends after the sections above.
                    Text(
                        modifier = Modifier.padding(top = 24.dp).composedContainer()
                            .padding(16.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.raw_receipt_is_not_available_now) ,
                        color = AppTheme.palette.secondaryTextColor,
                        style = AppTheme.typography.rawReceiptStyle,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
