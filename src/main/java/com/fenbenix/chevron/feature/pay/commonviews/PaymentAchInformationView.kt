/*
 * Shows an ACH payment information block: an optional discount notice above a legal disclaimer
 * caption, stacked in a column with 10dp gaps. Two boolean state flows drive it. The user flow
 * decides whether the notice appears at all, and the store flow picks which of two strings the
 * notice shows. The notice places an arrow icon inside the text through inline content keyed
 * "ic_upgrade". The disclaimer does not depend on either flow.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.ui.compose.annotatedStringRes

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PaymentAchInformationView(
    modifier: Modifier = Modifier,
    achDiscountAvailableForUserFlow: StateFlow<Boolean>,
    achDiscountAvailableInStoreFlow: StateFlow<Boolean>
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Both flows are collected with lifecycle awareness, so updates pause while the host
        // lifecycle is below STARTED. Each new value recomposes this column.
        val intendedDiscountAvailable by achDiscountAvailableForUserFlow.collectAsStateWithLifecycle()
        val achDiscountAvailableInStore by achDiscountAvailableInStoreFlow.collectAsStateWithLifecycle()

        // When the user flag is false, only the disclaimer renders, and the store flag has no
        // visible effect. For example, user true and store false gives the "unavailable" string
        // with the notice shown.
        if (intendedDiscountAvailable) {
            val infoText = annotatedStringRes(
                when (achDiscountAvailableInStore) {
                    true -> R.string.ach_discount_available
                    false -> R.string.ach_discount_unavailable
                }
            )

            // Compose puts this icon only where infoText carries an inline-content annotation with
            // the "ic_upgrade" id. A string without that marker shows no icon.
            val inlineContent = mapOf(
                "ic_upgrade" to InlineTextContent(
                    Placeholder(
                        width = 16.sp,
                        height = 16.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // The drawable is loaded with the current theme so themed attributes resolve.
                    // If it resolves to null, the let block draws nothing and the 16sp slot stays
                    // blank.
                    ResourcesCompat.getDrawable(
                        LocalContext.current.resources,
                        R.drawable.ic_upgrade_arrow,
                        LocalContext.current.theme
                    )?.let {
                        // toBitmap(16, 16) rasterises at 16 pixels, not 16sp, so Image scales the
                        // bitmap to fit the placeholder, whose real size depends on density and
                        // font scale.
                        Image(
                            bitmap = it.toBitmap(16, 16).asImageBitmap(),
                            contentDescription = null
                        )
                    }
                }
            )
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = infoText,
                style = AppTheme.typography.bodyStyle,
                color = AppTheme.palette.primaryText,
                inlineContent = inlineContent,
            )
        }

        // The disclaimer always renders. Its background rounds only the bottom corners by 8dp, and
        // the padding is applied after the background so the surface colour covers the inset.
        Text(
            modifier = Modifier
                .background(
                    color = AppTheme.palette.surface,
                    shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(R.string.ach_legal_disclaimer),
            style = AppTheme.typography.captionStyle,
            color = AppTheme.palette.primaryText,
        )
    }
}
