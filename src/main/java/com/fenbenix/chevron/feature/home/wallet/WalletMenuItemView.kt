/*
 * Draws one full-width tappable wallet menu row on a card background, with a leading tinted icon,
 * a label that fills the remaining width, and a trailing arrow. A tap hands the label text itself
 * back to the caller.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun WalletMenuItemView(
    @DrawableRes icon: Int,
    color: Color = AppTheme.palette.primaryText,
    text: String,
    onClick: (String) -> Unit
) {
    // Remembered so the same interaction source, and its ripple state, survives recomposition.
    val source = remember { MutableInteractionSource() }
    val bg = AppTheme.palette.cardBackground
    // Because clickable comes before padding, the whole padded row is tappable. The callback gets
    // the shown text, so callers that map taps to actions depend on the exact label string.
    Row(
        modifier = Modifier.fillMaxWidth().filledContainer(bg)
            .clickable(
                interactionSource = source,
                indication = ripple()
            ) { onClick(text) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only this leading icon uses the color parameter. The label and the arrow always use the
        // primary text color.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = color
        )
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.body
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = AppTheme.palette.primaryText
        )
    }
}
