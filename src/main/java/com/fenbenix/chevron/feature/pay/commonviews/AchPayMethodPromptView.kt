/*
 * Shows a dismissible prompt row: an icon, a formatted message that may embed an inline upgrade
 * icon, and a close button. The message is built once from promptText and used both for display
 * and as the argument to onClick, so the caller receives the same styled text the user tapped. A
 * tap anywhere on the row calls onClick, while the close button calls onDismiss instead.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.annotatedStringResParams

import kotlin.collections.mapOf

@Composable
fun AchPayMethodPromptView(modifier: Modifier,
                           promptText: StringFormatter,
                           onClick: (text: AnnotatedString) -> Unit,
                           onDismiss: () -> Unit) {
    // The text is built from promptText's resource id with its values as format arguments at 14sp,
    // so a placeholder in the string resource is filled from the list in order.
    val text = annotatedStringResParams(
        id = promptText.resId,
        formatArgs = promptText.values.toTypedArray(),
        fontSize = 14.sp)

    // The interaction source is remembered so it survives recomposition, and clickable comes
    // before padding so the ripple and touch area also cover the 12dp vertical padding.
    Row(
        modifier = modifier.fillMaxWidth().composedContainer()
            .clickable(
                interactionSource = remember{ MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick(text) })
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ach_prompt),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(40.dp),
            tint = AppTheme.palette.text
        )

        // Weight 1f lets the text take all the width left between the fixed 40dp icon and the 32dp
        // close button, so long messages wrap instead of pushing the button off the row.
        Text(modifier = Modifier
            .padding(horizontal = 12.dp)
            .weight(weight = 1.0f),
            color = AppTheme.palette.text,
            text = text,
            // Inline icon referenced by the "ic_upgrade" placeholder in the annotated text
            inlineContent = mapOf(
                "ic_upgrade" to InlineTextContent(
                    Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    // No tint is given here, so this icon is drawn in the default content color,
                    // sized by the 16sp square placeholder.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_upgrade),
                        contentDescription = null
                    )
                }
            ),
            style = AppTheme.typography.body)

        // A tap on this button is handled by the button itself, so it calls onDismiss and does not
        // also trigger the row's onClick.
        IconButton(modifier = Modifier
            .padding(end = 8.dp)
            .size(32.dp), onClick = onDismiss) {
            // The 12dp glyph sits inside the 32dp button, leaving a larger touch target than the
            // visible mark.
            Icon(
                painter = painterResource(id = R.drawable.ic_x),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp),
                tint = AppTheme.palette.onBackground
            )
        }
    }
}
