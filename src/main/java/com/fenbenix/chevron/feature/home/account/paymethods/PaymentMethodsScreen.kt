/*
 * Draws the payment methods screen in Compose: a back button, a title, then a scrolling column
 * with one row per pay method item and an add-pay-method row at the end. A progress overlay covers
 * everything while the in-progress flow is true. Every user action goes out as a
 * PaymentMethodsInteraction through the single interact callback. Both flows are read with
 * lifecycle-aware collection, so the screen redraws when they emit.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AddPaymentMethodView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.PaymentMethodView
import com.fenbenix.chevron.utils.compose.WhiteStatusBar

import kotlinx.coroutines.flow.StateFlow
import com.fenbenix.chevron.utils.compose.ProgressOverlay

@Composable
fun PaymentMethodsScreen(
    inProgressFlow: StateFlow<Boolean>,
    paymentMethodItemsFlow: StateFlow<List<PayMethodViewItem>>,
    interact: (PaymentMethodsInteraction) -> Unit,
) {
    WhiteStatusBar()

    // The Box stacks its children, so the overlay drawn after the Column sits on top of it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonBack(onClick = { interact(PaymentMethodsInteraction.CloseSelected) })
            Text(
                text = stringResource(R.string.payment_methods),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = AppTheme.palette.text,
                style = AppTheme.typography.title
            )
            // Padding comes before verticalScroll, so the margins stay fixed while the rows scroll
            // inside them.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list draws no rows, but the add row below still shows.
                paymentMethodItemsFlow.collectAsStateWithLifecycle().value.forEach {
                    // A tap on a row reports that row's pay method.
                    PaymentMethodView(item = it, onClick = { interact(PaymentMethodsInteraction.PayMethodViewItemSelected(it.payMethod)) })
                }
                // The add row is always placed after the list, and its callback's argument is
                // passed on unchanged in AddPayMethodSelected.
                AddPaymentMethodView(interact = { interact(PaymentMethodsInteraction.AddPayMethodSelected(it)) })
            }
        }
        // While the value is true the overlay is drawn over the whole Column; when it is false it
        // is removed from composition.
        if (inProgressFlow.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}
