package com.fenbenix.chevron.feature.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.chevron.extramile.R

/**
 * The onboarding pages, shown in declaration order; each names its image, how the image is laid
 * out, and its title and subtitle (a branded text takes the brand as its format argument).
 */
enum class OnboardingPage(
    @DrawableRes val imageResId: Int,
    val imageHeightInPercent: Float,
    val imageAlignment: Alignment,
    val imageContentScale: ContentScale,
    @StringRes val titleResId: Int,
    val isTitleBranded: Boolean,
    @StringRes val subtitleResId: Int,
    val isSubtitleBranded: Boolean,
) {
    WELCOME(
        imageResId = R.drawable.img_onboarding_welcome,
        imageHeightInPercent = 0.6f,
        imageAlignment = Alignment.Center,
        imageContentScale = ContentScale.Fit,
        titleResId = R.string.welcome_to_app,
        isTitleBranded = true,
        subtitleResId = R.string.onboarding_welcome_subtitle,
        isSubtitleBranded = false,
    );

    val imageModifier: Modifier get() = Modifier
}
