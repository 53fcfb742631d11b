package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.utils.compose.AppTheme

/** One line of the receipt: the title on the left, its value on the right. */
@Composable
fun ReceiptRowView(modifier: Modifier = Modifier, title: String, value: String) {
    Row(modifier = modifier.fillMaxWidth()) {
        Text(text = title, modifier = Modifier.weight(1f), color = AppTheme.palette.textSecondary)
        Text(text = value, color = AppTheme.palette.text)
    }
}
