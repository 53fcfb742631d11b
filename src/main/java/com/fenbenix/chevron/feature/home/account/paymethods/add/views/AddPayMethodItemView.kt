/*
 * Draws one tappable row for adding a payment method: a leading image, a label and a trailing
 * icon. The enabled flag changes only how the row looks. It dims the image, switches the label and
 * icon to the muted color, and swaps the plus icon for the help icon. Taps still go through either
 * way and hand the label text back to the caller.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.paddedContainer

@Composable
fun AddPayMethodItemView(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    enabled: Boolean,
    onClick: (String) -> Unit
) {
    // One color value drives both the label and the trailing icon, so the two always change
    // together when enabled flips.
    val iconColor = if (enabled) AppTheme.palette.accent else AppTheme.palette.muted

    // The click handler is attached to the caller's modifier before the container modifiers, and
    // it is not gated on enabled.
    modifier.fillMaxWidth().clickable {
        // Callers receive the displayed text rather than an id, so rows are told apart by their
        // label string.
        onClick(text)
    }.filledContainer(AppTheme.palette.surface).paddedContainer().let {
        Row(
            modifier = it,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.height(22.dp)
                    .alpha(if (enabled) 1F else 0.4F)
            )

            Text(
                text = text,
                modifier = Modifier.weight(1F),
                color = iconColor,
                style = AppTheme.typography.label
            )

            Icon(
                painter = painterResource(if (enabled) R.drawable.ic_plus else R.drawable.ic_help),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
        }
    }
}
