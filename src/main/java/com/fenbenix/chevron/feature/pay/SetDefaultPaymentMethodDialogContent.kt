package com.fenbenix.chevron.feature.pay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R

/**
 * The selected pay method with a switch that makes it the default one, and a button that closes
 * the dialog.
 */
@Composable
fun SetDefaultPaymentMethodDialogContent(
    viewModel: BasePayViewModel,
    isDefaultMethod: Boolean,
    onDefaultSwitchClick: () -> Unit,
    dismissDialog: () -> Unit,
) {
    val payMethod = viewModel.paymentStateFlow.collectAsStateWithLifecycle().value.payMethod
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        payMethod?.let { Text(text = it.identifier) }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.set_as_default), modifier = Modifier.weight(1f))
            Switch(checked = isDefaultMethod, onCheckedChange = { onDefaultSwitchClick() })
        }
        TextButton(onClick = dismissDialog, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(R.string.close))
        }
    }
}
