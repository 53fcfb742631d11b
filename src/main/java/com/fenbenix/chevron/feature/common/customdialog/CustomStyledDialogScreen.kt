/*
 * Draws a full-width dialog panel with rounded corners that shows an optional title, an optional
 * message, two primary buttons, a text-style button and a bottom link, in that order. Each of
 * these parts is drawn only when its string is non-empty. Each click callback is wrapped in an
 * IndexedClickAction that holds a fixed position from 0 to 3. The wrapper is remembered per
 * callback, so it is built again only when the caller passes a different lambda instance. On a
 * click, the button's label goes to the wrapper, which then runs the caller's callback.
 */
package com.fenbenix.chevron.feature.common.customdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.primaryButton

@Composable
fun CustomStyledDialogScreen(
    title: String,
    message: String,
    buttonFirst: String,
    onButtonFirst: () -> Unit,
    buttonSecond: String,
    onButtonSecond: () -> Unit,
    buttonThird: String,
    onButtonThird: () -> Unit,
    bottomLink: String,
    onBottomLink: () -> Unit,
) {
    // Padding is chained after the helper's modifier, so the content sits 16dp inside the rounded
    // area that the helper styles.
    Column(
        modifier = ApiMiscUtils.backgroundWithRoundedCorners(
            16F,
            Modifier.fillMaxWidth(),
            AppTheme.palette.dialogBackground,
        )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title adds no child at all, so it also adds no 8dp spacedBy gap.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = AppTheme.palette.titleColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleStyle,
            )
        }
        if (message.isNotEmpty()) {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.palette.messageColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.messageStyle,
            )
        }
        // This spacer stacks with the spacedBy gaps on either side. With a message present, the
        // message and the first button end up 8 + 8 + 8 = 24dp apart.
        Spacer(Modifier.height(8.dp))
        if (buttonFirst.isNotEmpty()) {
            // Keying remember on the callback means a caller that creates a new lambda on every
            // recomposition also gets a new wrapper each time.
            val onClick = remember(onButtonFirst) { IndexedClickAction(onButtonFirst, 0) }
            primaryButton(
                text = buttonFirst,
                onClick = { onClick(buttonFirst) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (buttonSecond.isNotEmpty()) {
            val onClick = remember(onButtonSecond) { IndexedClickAction(onButtonSecond, 1) }
            primaryButton(
                text = buttonSecond,
                onClick = { onClick(buttonSecond) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (buttonThird.isNotEmpty()) {
            val onClick = remember(onButtonThird) { IndexedClickAction(onButtonThird, 2) }
            // The third slot uses the text-style button instead of the primary style.
            labelledButtonText(
                text = buttonThird,
                onClick = { onClick(buttonThird) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (bottomLink.isNotEmpty()) {
            // The bottom link takes position 3, and its extra top padding sets it apart from the
            // buttons above.
            val onClick = remember(onBottomLink) { IndexedClickAction(onBottomLink, 3) }
            labelledButtonText(
                text = bottomLink,
                onClick = { onClick(bottomLink) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            )
        }
    }
}
