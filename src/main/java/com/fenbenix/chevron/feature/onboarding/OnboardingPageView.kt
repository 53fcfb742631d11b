/*
 * Renders one onboarding page as an image area with a centred title and subtitle below it, all
 * taken from the OnboardingPage fields. BoxWithConstraints supplies the available height, which
 * sizes the image area and also sets how far down the text starts. Both children sit in one
 * scrolling Box, so the text overlaps the image's space through padding rather than stacking after
 * it. Either string can have the current brand's raw value formatted into it.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand

@Composable
fun OnboardingPageView(page: OnboardingPage) {
    // maxHeight sizes both children, e.g. with 800dp and imageHeightInPercent 0.5 the image area
    // is 400dp and the text begins at 520dp.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Scrolling lets tall text on short screens stay reachable, and the bottom padding adds
        // 48dp of scrollable space after the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .height(
                        page.imageHeightInPercent * this@BoxWithConstraints.maxHeight
                    )
                    .fillMaxWidth(),
                contentAlignment = page.imageAlignment
            ) {
                // A null contentDescription makes the image decorative, and its sizing and
                // cropping come entirely from the page.
                Image(
                    painter = painterResource(id = page.imageResId),
                    contentDescription = null,
                    modifier = page.imageModifier,
                    contentScale = page.imageContentScale,
                )
            }
            // The 65% offset ignores imageHeightInPercent, so an image fraction above 0.65 extends
            // under the text.
            Column(
                modifier = Modifier
                    .padding(top = this@BoxWithConstraints.maxHeight * 0.65f)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // When the title is branded, the brand's rawValue is passed as a format argument
                // to the resource; otherwise the resource is read as is.
                Text(
                    text = if (page.isTitleBranded) stringResource(
                        id = page.titleResId,
                        LocalBrand.current.rawValue
                    ) else stringResource(
                        id = page.titleResId
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.titleLarge
                )
                // This follows the same branding rule as the title, using the subtitle flag and a
                // subdued colour.
                Text(
                    text = if (page.isSubtitleBranded) stringResource(
                        id = page.subtitleResId,
                        LocalBrand.current.rawValue
                    ) else stringResource(
                        id = page.subtitleResId
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }
}
