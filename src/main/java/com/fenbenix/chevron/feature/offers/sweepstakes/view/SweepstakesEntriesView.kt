/*
 * Draws a sweepstakes ticket card: a ticket image tinted in the brand color, with a soft shadow,
 * sits underneath, and a Column stacked over it shows a title above the entry count. The count
 * picks the plural form, is also the number shown, and the whole phrase is displayed in upper
 * case.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SweepstakesEntriesView(
    modifier: Modifier,
    count: Int
) {
    // The caller's modifier gets 16dp side and 32dp vertical padding. Box draws its children in
    // order, so the image is the bottom layer and the Column is painted on top of it.
    Box(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max sizes the image to its drawable's own width, and FillWidth scales it
        // to that width while keeping its aspect ratio. With clip = false, the 32dp shadow in a
        // 16dp rounded shape spills outside the image bounds.
        Image(
            painter = painterResource(id = R.drawable.ic_shape_ticket),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(AppTheme.palette.brandColor),
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .drawWithContent { drawContent() }
                .shadow(32.dp, shape = RoundedCornerShape(16.dp), clip = false)
        )
        // The first count chooses the plural form and the second fills the format argument, so a
        // count of 1 gives the singular wording with 1 in it.
        val pluralLower = pluralStringResource(id = R.plurals.sweepstakes_entry_amount_lowercased, count, count)
        // The two padding calls add up to a 40dp inset on every side. spacedBy keeps 16dp between
        // the texts and centers the pair vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
        ) {
            Text(
                text = stringResource(id = R.string.sweepstakes_ticket_title),
                style = AppTheme.typography.labelStyle,
                color = AppTheme.palette.textColor,
            )
            Text(
                text = pluralLower.uppercase(),
                style = AppTheme.typography.headlineStyle.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 25.sp
                ),
                color = AppTheme.palette.textColor,
            )
        }
    }
}
