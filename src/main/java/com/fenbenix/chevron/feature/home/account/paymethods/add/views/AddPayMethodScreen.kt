/*
 * Renders the add-payment-method screen from an AddPayMethodState and turns every tap into an
 * AddPayMethodInteractions value passed to the single interact callback. A back button sits at the
 * top. A scrollable middle column holds the optional title and the payment-method rows. An
 * optional add-later button sits below it. Each row's visibility and enabled flag come from its
 * own state flow, so the only state the screen keeps itself is its scroll position.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodInteractions
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

@Composable
fun AddPayMethodScreen(state: AddPayMethodState, interact: (AddPayMethodInteractions) -> Unit) {
    // Each flow is collected only while the lifecycle is at least STARTED, and a change in any of
    // them recomposes this function.
    val inProgress by state.inProgress.collectAsStateWithLifecycle()
    val titleId by state.titleId.collectAsStateWithLifecycle()
    val showGPay by state.showGPay.collectAsStateWithLifecycle()
    val plcc by state.plcc.collectAsStateWithLifecycle()
    val ach by state.ach.collectAsStateWithLifecycle()
    val creditCard by state.creditCard.collectAsStateWithLifecycle()
    val payPal by state.payPal.collectAsStateWithLifecycle()
    val venmo by state.venmo.collectAsStateWithLifecycle()
    val giftCard by state.giftCard.collectAsStateWithLifecycle()
    val showAddLater by state.showAddLater.collectAsStateWithLifecycle()

    WhiteStatusBar()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonBack { interact(AddPayMethodInteractions.Back) }
        // weight(1f) gives this column the height left after the back button and the add-later
        // button, so only the middle scrolls and the add-later button stays at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

        ) {
            // When titleId is null no title is drawn, and the rows start directly at their 24dp
            // top padding.
            titleId?.let {
                Text(
                    text = stringResource(id = it),
                    style = AppTheme.typography.title,
                    color = AppTheme.palette.text
                )
            }

            Column(
                modifier = Modifier
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The Google Pay row depends only on showGPay: it gets no enabled flag and no
                // click callback here.
                if (showGPay) AddPayMethodGPayView()
                // Rows keep this fixed order, and a hidden row leaves no gap because spacedBy
                // spaces only emitted children. Each row passes its label on as the cta.
                if (plcc.show) AddPayMethodTechronAdvantageView(enabled = plcc.isEnabled) { interact(AddPayMethodInteractions.Techron(it)) }
                // The ACH view takes its flag as isActive, while the other rows take it as
                // enabled.
                if (ach.show) AddPayMethodAchView(isActive = ach.isEnabled) { interact(AddPayMethodInteractions.Ach(it)) }
                if (creditCard.show) AddPayMethodCreditCardView(enabled = creditCard.isEnabled) { interact(AddPayMethodInteractions.CreditCard(it)) }
                if (payPal.show) AddPayMethodPayPalView(enabled = payPal.isEnabled) { interact(AddPayMethodInteractions.Paypal(it)) }
                if (venmo.show) AddPayMethodVenmoView(enabled = venmo.isEnabled) { interact(AddPayMethodInteractions.Venmo(it)) }
                if (giftCard.show) AddPayMethodGiftOrEPromoView(enabled = giftCard.isEnabled) { interact(AddPayMethodInteractions.GiftCard(it)) }
            }
        }
        // The add-later button's callback argument is passed on unchanged inside AddLater.
        if (showAddLater) ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.add_payment_later),
        ) { interact(AddPayMethodInteractions.AddLater(it)) }
    }
    // The overlay is emitted after the outer Column and outside it, so it is not placed among that
    // column's children.
    if (inProgress) ProgressOverlay()
}
