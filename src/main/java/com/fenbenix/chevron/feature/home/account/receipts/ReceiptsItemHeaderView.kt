/*
 * Draws a receipts list section header: the text in the theme's body style and text colour, with
 * 24dp padding at the start, top and end and 8dp below.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun ReceiptsItemHeaderView(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
        color = AppTheme.palette.text,
        style = AppTheme.typography.body,
    )
}
