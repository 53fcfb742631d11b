/*
 * Draws the help tooltip for one card entry field from an AddCreditCardFieldHelp value, wrapped in
 * a pointer hint whose pointer position comes from that value's two spacing weights. The
 * showAsColumn flag sets the layout: when true, the heading and description are centered and the
 * image is shown; when false, the text is start-aligned and no image is shown.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.Hint
import com.fenbenix.chevron.utils.compose.HintMaxWidth
import com.fenbenix.chevron.utils.compose.HintWithPointerView

/**
 * Titles, texts and images are resolved from the resource ids the enum carries, so changing help
 * content means editing the enum, not this view.
 */
@Composable
fun AddCreditCardHelpView(modifier: Modifier = Modifier, help: AddCreditCardFieldHelp) {
    // The two spacings are the pointer's start and end weights, so the default 3f and 1f put it
    // three quarters of the way across.
    HintWithPointerView(
        modifier,
        7.dp,
        AppTheme.palette.hint,
        help.spacingBeforePointer,
        help.spacingAfterPointer
    ) {
        // Caps the bubble at HintMaxWidth so long descriptions wrap instead of widening the
        // tooltip.
        Hint(
            modifier = Modifier.widthIn(max = HintMaxWidth),
            textAlign = if (help.showAsColumn) TextAlign.Center else TextAlign.Start,
            heading = {
                Text(
                    text = stringResource(help.titleId),
                    style = AppTheme.typo.headline3,
                    fontWeight = FontWeight.W700,
                    color = AppTheme.palette.white,
                    textAlign = if (help.showAsColumn) TextAlign.Center else TextAlign.Start
                )
            },
            description = {
                    description ->
                Text(
                    text = stringResource(help.textId),
                    style = AppTheme.typo.body3.copy(fontWeight = FontWeight.W400),
                    color = description,
                    textAlign = if (help.showAsColumn) TextAlign.Center else TextAlign.Start
                )
            },
            icon = if (help.showAsColumn) {
                {
                    // A null content description makes accessibility services skip the image,
                    // leaving the title and description to carry the meaning.
                    Image(painter = painterResource(help.iconId), contentDescription = null)
                }
            } else {
                // Cvv and AmexCid have showAsColumn false, so their iconId is never drawn.
                null
            }
        )
    }
}
