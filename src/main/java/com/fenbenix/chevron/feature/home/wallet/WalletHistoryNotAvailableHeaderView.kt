/*
 * Draws the empty state for wallet history: a dimmed icon, a short message and a centered prompt
 * that names the current brand, centered both ways within the caller's modifier bounds.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand

@Composable
internal fun WalletHistoryNotAvailableHeaderView(modifier: Modifier) {
    // The icon's bottom padding plus the first text's top padding gives a 16dp gap, while the two
    // texts sit 8dp apart.
    val leadingDp = 8.dp

    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_no_transactions),
            contentDescription = null,
            modifier = Modifier.alpha(0.3f).padding(bottom = leadingDp),
            tint = AppTheme.palette.textColor
        )

        Text(
            text = stringResource(R.string.no_transactions),
            modifier = Modifier.padding(top = leadingDp),
            color = AppTheme.palette.textColor,
            style = AppTheme.typography.bodyStyle,
        )

        // The brand is read from the composition local, and its rawValue fills the prompt string's
        // format argument.
        val brand = LocalBrand.current
        Text(
            text =  stringResource(R.string.fuel_to_start_earning_points, brand.rawValue),
            modifier = Modifier.padding(top = leadingDp),
            color = AppTheme.palette.textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleStyle,
        )
    }
}
