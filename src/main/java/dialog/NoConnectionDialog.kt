/*
 * Shows a full-width card with a network-error message and, if asked for, a tappable retry label
 * beside it. The caller controls whether retry is shown and what it does. A preview renders the
 * card without retry.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun NoConnectionDialog(showLottieButton: Boolean, onLottieRetryPressed: () -> Unit) {
    val shape = RoundedCornerShape(4.dp)
    // Padding comes before shadow and background, so it acts as an outer margin and the card is
    // drawn inset by 16dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .shadow(elevation = 4.dp, shape = shape)
            .background(AppTheme.palette.surface, shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.please_check_your_network_connection_and_try_again),
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            color = AppTheme.palette.onSurface,
            style = AppTheme.typography.bodyLarge,
        )
        // When false, only the message is laid out and the callback is never wired to anything.
        if (showLottieButton) {
            Text(
                stringResource(R.string.retry),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLottieRetryPressed,
                    )
                    .padding(16.dp),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.labelLarge,
            )
        }
    }
}

@Preview
@Composable
private fun NoConnectionDialogPreview() {
    NoConnectionDialog(showLottieButton = false, onLottieRetryPressed = {})
}
