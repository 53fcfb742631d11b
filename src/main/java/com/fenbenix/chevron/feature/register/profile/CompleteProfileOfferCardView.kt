/*
 * Renders a full-width offer card for profile completion, with a decorative image and a line of
 * text side by side, both centred vertically and spaced 12dp apart. The caller supplies the text
 * and any extra modifier.
 */
package com.fenbenix.chevron.feature.register.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.utils.ui.compose.annotatedStringParams

@Composable
fun CompleteProfileOfferCardView(modifier: Modifier, text: String) {
    // The caller's modifier comes first in the chain. Padding follows filledContainer, so the 12dp
    // inset sits inside whatever that modifier applies.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(
                color = AppTheme.palette.containerColor,
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, accessibility services skip the image, leaving the text
        // to carry the meaning.
        Image(
            painter = painterResource(R.drawable.img_offer_complete_profile),
            contentDescription = null
        )

        // The raw text goes through annotatedStringParams before display, not straight to Text.
        Text(
            text = annotatedStringParams(text),
            color = AppTheme.palette.textColor,
            style = AppTheme.typography.bodyTextStyle,
        )
    }
}
