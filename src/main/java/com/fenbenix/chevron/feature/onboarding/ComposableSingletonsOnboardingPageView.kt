/*
 * Renders a design-time preview that lays out each OnboardingPage next to the others, so all pages
 * can be compared at one width in a single frame.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.BrandedPreviewsWeightedColumn

// Shows every onboarding page side by side, each in a fixed-width white box.
@Preview
@Composable
private fun OnboardingPagesWeightedColumnPreview() {
    BrandedPreviewsWeightedColumn {
        // The gray row shows only where a page is shorter than the tallest one, since each box
        // wraps its page's height.
        Row(modifier = Modifier.background(Color.Gray)) {
            OnboardingPage.entries.forEach { page ->
                Box(modifier = Modifier.width(400.dp).background(Color.White)) {
                    OnboardingPageView(page)
                }
            }
        }
    }
}
