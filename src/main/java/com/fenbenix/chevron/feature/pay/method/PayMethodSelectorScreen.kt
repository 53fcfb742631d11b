package com.fenbenix.chevron.feature.pay.method

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.compose.PaymentMethodView
import kotlinx.coroutines.flow.StateFlow

/**
 * The pay methods to choose from, each one a tap away, and last the entry that adds a new one.
 */
@Composable
fun PayMethodSelectorScreen(
    payMethods: StateFlow<List<PayMethodViewItem>>,
    onPayMethodClick: (PayMethod) -> Unit,
    onAddPayMethodClick: (String) -> Unit,
) {
    val items = payMethods.collectAsStateWithLifecycle().value
    LazyColumn(contentPadding = PaddingValues(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(items) { item ->
            PaymentMethodView(item = item, onClick = { onPayMethodClick(item.payMethod) })
        }
        item("add_pay_method") {
            val title = stringResource(R.string.pay_method_add_title)
            TextButton(onClick = { onAddPayMethodClick(title) }) {
                Icon(painter = painterResource(R.drawable.ic_plus_11sp), contentDescription = null)
                Text(text = title)
            }
        }
    }
}
