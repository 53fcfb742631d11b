/*
 * Renders the body of an offer details section from an Offer, choosing one of two layouts by the
 * variant number fixed at construction. The class keeps only its three constructor values. Each
 * call to invoke reads the current theme palette and typography. It then lays out either one
 * centered linkified line, or a column with the activation title, the activation text and a
 * countdown row. In both layouts, the link callback is routed to the injected UriHandler's
 * openUri, so the host decides how a URI is opened.
 */
package com.fenbenix.chevron.feature.offers.details.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.chevron.utils.compose.paddedContainer
import com.fenbenix.chevron.utils.compose.semiBold
import com.fenbenix.utils.ui.compose.LinkifiedAnnotatedText
import com.fenbenix.utils.ui.compose.LinkifiedText
import com.fenbenix.utils.ui.compose.annotatedString

// Content of an offer details section: variant 0 shows the offer's second line,
// any other variant shows the activation details and the remaining days.
class OfferDetailsSectionContent(
    private val offer: Offer,
    private val uriHandler: UriHandler,
    private val variant: Int
) {
    /**
     * Colors and type come from AppTheme on each call rather than being stored in the class.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val colors = AppTheme.palette
        val typography = AppTheme.typography
        // Only 0 selects the single-line layout; any other value, negative or positive, falls
        // through to the column.
        when (variant) {
            // Top padding comes before paddedContainer and composedContainer, so the 24 dp gap
            // sits outside whatever those modifiers add; reordering them would move the gap
            // inside.
            0 -> LinkifiedText(
                text = offer.line2,
                textAlign = TextAlign.Center,
                color = colors.primaryColor,
                style = typography.bodyBold,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .paddedContainer()
                    .composedContainer(),
                onCopyButtonClick = uriHandler::openUri
            )
            else -> Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .paddedContainer()
                    .composedContainer()
            ) {
                // This header row always draws the checkmark, even when there is no activation
                // title to place beside it.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_white_checkmark_in_green_circle),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                    )
                    // If activationData or its title is null, the row holds only the checkmark.
                    offer.activationData?.title?.let { title ->
                        Text(
                            text = title,
                            color = colors.titleColor,
                            style = typography.titleStyle
                        )
                    }
                }
                // The activation text is converted to an annotated string before linkifying; a
                // null activationData or text leaves this block out entirely.
                offer.activationData?.text?.let { text ->
                    LinkifiedAnnotatedText(
                        cs = text.annotatedString(),
                        color = colors.primaryColor,
                        style = typography.bodyBold,
                        onCopyButtonClick = uriHandler::openUri
                    )
                }
                // The whole countdown row is skipped when daysLeft is null; otherwise the value
                // goes through toInt() before the wording is chosen.
                offer.daysLeft?.toInt()?.let { daysLeft ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The icon and the label share one tint, so both switch to the warning
                        // color together when warningDaysLeft is true.
                        val tintColor = (if (offer.warningDaysLeft) colors.warningColor else colors.primaryColor)
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clock_2),
                            modifier = Modifier.size(16.dp),
                            tint = tintColor,
                            contentDescription = null
                        )
                        // Zero picks the fixed last_day string. Any other count uses the days_left
                        // plural, passing the count both as the quantity and as the format
                        // argument; for example, 3 selects the plural form for 3 and formats 3
                        // into it.
                        Text(
                            text = if (daysLeft == 0) stringResource(id = R.string.last_day) else pluralStringResource(
                                id = R.plurals.days_left, count = daysLeft, daysLeft
                            ),
                            color = tintColor,
                            style = typography.bodyStyle.semiBold()
                        )
                    }
                }
            }
        }
    }
}
