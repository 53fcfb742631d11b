/*
 * Draws a fixed Google Pay row with the same card fill, padding, 8dp spacing and vertical
 * centering as the ACH row. It shows the GPay card image, the localized label in primary color and
 * an accent-tinted check icon. It takes no state and no click callback, so it looks the same on
 * every composition and does not react to taps.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.paddedContainer

/**
 * GPay payment option view
 */
@Composable
fun AddPayMethodGPayView(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(color = AppTheme.palette.card)
            .paddedContainer(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An Image rather than an Icon, with no tint, so the card artwork keeps its own colors.
        Image(
            painter = painterResource(id = R.drawable.img_card_gpay),
            contentDescription = null,
            modifier = Modifier.height(22.dp)
        )
        // Weight 1f makes the label fill the middle, so the check icon always sits at the right
        // edge.
        Text(
            text = stringResource(id = R.string.google_pay),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.label,
            modifier = Modifier.weight(1f),
        )
        // The check mark is shown unconditionally.
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = AppTheme.palette.accent,
            modifier = Modifier.size(24.dp)
        )
    }
}
