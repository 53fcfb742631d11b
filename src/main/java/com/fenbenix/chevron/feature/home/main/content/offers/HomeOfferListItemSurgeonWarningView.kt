/*
 * Shows a warning message as centered caption text inside a 4dp rounded border, with the text and
 * border both in the palette's warning color. The caller must pass a `modifier` because it has no
 * default, and the full width, border and padding are added after it.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun HomeOfferListItemSurgeonWarningView(
    modifier: Modifier,
    warningText: String,
) {
    // The border is applied before the padding, so the 8dp gap lies inside the 4dp frame, between
    // the frame and the text.
    val warningTextModifierColored = modifier
        .fillMaxWidth()
        .border(
            width = 4.dp,
            color = AppTheme.palette.warning,
            shape = RoundedCornerShape(4.dp),
        )
        .padding(8.dp)
    Text(
        text = warningText,
        modifier = warningTextModifierColored,
        color = AppTheme.palette.warning,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.caption,
    )
}
