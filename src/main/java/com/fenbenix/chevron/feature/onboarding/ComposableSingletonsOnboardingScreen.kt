/*
 * Holds two design-time previews of the onboarding screen in AppTheme that differ only in the
 * boolean given to OnboardingScreenPreview.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenbenix.chevron.utils.compose.AppTheme

@Preview
@Composable
private fun OnboardingScreenFirstLaunchPreview() {
    AppTheme {
        OnboardingScreenPreview(false)
    }
}

@Preview
@Composable
private fun OnboardingScreenTutorialPreview() {
    AppTheme {
        OnboardingScreenPreview(true)
    }
}
