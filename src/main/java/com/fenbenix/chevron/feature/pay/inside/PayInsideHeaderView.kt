/*
 * Draws the pay-inside screen header: a close button above the screen title, in a left-aligned
 * column with 8dp between them. Tapping the button calls onClose, and the text, colour and type
 * style come from resources and AppTheme.
 */
package com.fenbenix.chevron.feature.pay.inside

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun PayInsideHeaderView(modifier: Modifier, onClose: () -> Unit) {
    // The full width and 12dp vertical padding come before then(modifier), so the caller's
    // modifier is applied inside that padding rather than replacing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The button is inset 16dp from the edge, while the title below is inset 24dp.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(32.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
        }
        Text(
            text = stringResource(R.string.pay_inside_title),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.title,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
    }
}
