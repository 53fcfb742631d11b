/*
 * Draws a pill-shaped, clickable group label whose colours depend on isSelected. A selected label
 * fills with selectedBackground and uses cardBackground as its text colour. An unselected label
 * fills with cardBackground and uses shortTextColor. The shadow, background, click handling and
 * padding are all chained onto the Text's own modifier, so no extra container is needed.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.AppTheme
import androidx.compose.ui.draw.shadow

@Composable
fun HomeOffersGroupView(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Compose clamps corner radii to half the label's height, so a 56dp radius gives fully rounded
    // ends on short labels.
    val shape = RoundedCornerShape(56.dp)
    val highlightColor = if (isSelected) {
        AppTheme.palette.selectedBackground
    } else {
        AppTheme.palette.cardBackground
    }
    val textColor = if (isSelected) {
        AppTheme.palette.cardBackground
    } else {
        AppTheme.palette.shortTextColor
    }

    // Padding comes after background and clickable in the chain, so the fill, ripple and touch
    // area all include the 16dp by 8dp padding around the text.
    Text(
        text = text,
        color = textColor,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .shadow(
                elevation = 6.dp,
                shape = shape,
            )
            .background(
                color = highlightColor,
                shape = RoundedCornerShape(56.dp),
            )
            .clickable(
                interactionSource = remember {
                    // Remembering the interaction source keeps the same instance across
                    // recompositions, so the ripple state is not lost while it plays.
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = onClick,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            )
            .wrapContentHeight(),
        style = AppTheme.typography.labelStyle,
    )
}
