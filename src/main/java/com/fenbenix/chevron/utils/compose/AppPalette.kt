/*
 * Holds one brand's Compose colors and the many names screens use for them. The eighteen
 * constructor slots without defaults must come from each brand's palette. The ten with defaults
 * stay fixed unless a palette passes its own. Every member below the constructor is a getter that
 * returns a slot. So it is read fresh each time, follows a slot changed through copy(), and takes
 * no part in equals, hashCode or copy. Only overlay derives a new value instead of passing a slot
 * through.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Tells Compose that a built palette never changes, so a composable given an equal palette can be
 * skipped on recomposition; every constructor property is a val of an immutable Color, which keeps
 * that promise true.
 */
@Immutable
data class AppPalette(
    val main: Color,
    val secondary: Color,
    val light: Color,
    val lightDisabled: Color,
    val lightDisabled2: Color,
    val inputBorder: Color,
    val background: Color,
    val placeholderBackground: Color,
    val placeholderItem: Color,
    val accentPrimary: Color,
    val accentPrimary2: Color,
    val accentPrimary3: Color,
    val accentPrimaryLight: Color,
    val accentSecondary: Color,
    val accentWarning: Color,
    val header: Color,
    val headerHome: Color,
    val headerContent: Color,
    val black: Color = Color.Black,
    val white: Color = Color.White,
    val grey: Color = Color(0xFFCCCCCC),
    val divider: Color = Color(0xFFE8E8E8),
    val green: Color = Color(0xFF139A21),
    val transparent: Color = Color.Transparent,
    // The container of every text button (ChevronButtonDefaults.colorsText, the wheel's terms
    // button among them): clear, so their content reads on the screen it sits on.
    val wheelButtonBackground: Color = Color.Transparent,
    val wheelButtonBorder: Color = Color(0x94001733),
    val lightGreen: Color = Color(0xFFEAFFEC),
    val lightRed: Color = Color(0xFFFBE7EB),
) {
    // The names the screens read, each one of the slots above.
    val accent: Color get() = accentPrimary
    /**
     * accentPrimary backs the largest group of names here, from accents, badges and links to
     * progress, selection and brand text, so changing that one slot recolors all of them at once.
     */
    val accentColor: Color get() = accentPrimary
    val accentText: Color get() = accentPrimary
    val activeColor: Color get() = accentPrimary
    val activeDot: Color get() = accentPrimary
    val activeIcon: Color get() = accentPrimary
    /**
     * secondary is the muted tone behind descriptions, hints, labels, placeholders, subtitles and
     * secondary text.
     */
    val addressColor: Color get() = secondary
    /**
     * alertIcon, burned, error and warning all read accentSecondary, so these states share one
     * color and cannot be told apart by color alone.
     */
    val alertIcon: Color get() = accentSecondary
    val backgroundColor: Color get() = background
    val badge: Color get() = accentPrimary
    /**
     * accentPrimaryLight backs only badgeBackground, pointsBackground and primaryContainer.
     */
    val badgeBackground: Color get() = accentPrimaryLight
    val badgeBorderColor: Color get() = inputBorder
    val badgeColor: Color get() = accentPrimary
    val badgeContent: Color get() = accentPrimary
    val badgeIndicator: Color get() = accentPrimary
    val badgeText: Color get() = accentPrimary
    /**
     * white is a defaulted slot, so bannerBackground and the other white surfaces stay plain white
     * unless a brand's palette passes another white, in which case every one of them follows it.
     */
    val bannerBackground: Color get() = white
    val bannerIcon: Color get() = accentPrimary
    val bodyColor: Color get() = main
    val bodyText: Color get() = main
    val border: Color get() = inputBorder
    val borderColor: Color get() = inputBorder
    val bottomSheet: Color get() = white
    val brandColor: Color get() = accentPrimary
    val brandPrimary: Color get() = accentPrimary
    val burned: Color get() = accentSecondary
    val burnedText: Color get() = accentSecondary
    val buttonBackground: Color get() = accentPrimary
    val buttonSecondary: Color get() = accentPrimary
    val card: Color get() = white
    val cardBackground: Color get() = white
    val cardIcon: Color get() = accentPrimary
    val cardText: Color get() = main
    val checkedTrackColor: Color get() = accentPrimary
    val checkTint: Color get() = white
    val chevronTint: Color get() = accentPrimary
    val circleBackground: Color get() = white
    val clusterTextColor: Color get() = white
    val container: Color get() = white
    val containerBackground: Color get() = white
    val containerColor: Color get() = white
    val contentBrand: Color get() = accentPrimary
    val contentDisabled: Color get() = lightDisabled
    val contentPrimary: Color get() = main
    val copied: Color get() = green
    /**
     * The copied state pairs the fixed green with accentWarning behind it; besides this,
     * accentWarning backs only earnBackground, infoBackground and warningContainer.
     */
    val copiedBackground: Color get() = accentWarning
    val defaultBackground: Color get() = white
    /**
     * Capitalized like PlaceholderBg and PrimaryBgBase, but an ordinary getter like the rest.
     */
    val DefaultBg: Color get() = white
    val descriptionColor: Color get() = secondary
    val dialogBackground: Color get() = white
    val disabled: Color get() = lightDisabled
    val dividerColor: Color get() = divider
    val dotSelected: Color get() = accentPrimary
    val dotUnselected: Color get() = lightDisabled
    val dropDownBackground: Color get() = white
    val earnBackground: Color get() = accentWarning
    /**
     * green backs the earned, points and success names; being a defaulted slot, it stays one green
     * across brands unless a palette sets it.
     */
    val earned: Color get() = green
    val earnedText: Color get() = green
    val error: Color get() = accentSecondary
    val errorText: Color get() = accentSecondary
    val extraMileTint: Color get() = accentPrimary
    /**
     * placeholderItem backs fallbackBackgroundColor, imagePlaceholder, PlaceholderBg, shimmer and
     * shimmerBase, while placeholderBackground backs only shimmerBackground and skeletonColor.
     */
    val fallbackBackgroundColor: Color get() = placeholderItem
    val filterBy: Color get() = secondary
    val gradientColor: Color get() = accentPrimary
    /**
     * gradientColor, gradientStart and gradientEnd all read accentPrimary, so a gradient drawn
     * from gradientStart to gradientEnd comes out a single color.
     */
    val gradientEnd: Color get() = accentPrimary
    val gradientStart: Color get() = accentPrimary
    val halftimeTeal: Color get() = accentPrimary
    val headerText: Color get() = white
    val highlightColor: Color get() = accentPrimary
    val hint: Color get() = secondary
    val icon: Color get() = main
    val iconBackground: Color get() = white
    val iconColor: Color get() = main
    val iconPrimary: Color get() = main
    val iconTint: Color get() = main
    val imagePlaceholder: Color get() = placeholderItem
    /**
     * lightDisabled backs disabled content, inactive dots and icons, and the unchecked, inactive
     * and progress tracks.
     */
    val inactive: Color get() = lightDisabled
    val inactiveColor: Color get() = lightDisabled
    val inactiveDot: Color get() = lightDisabled
    val inactiveIcon: Color get() = lightDisabled
    val infoBackground: Color get() = accentWarning
    val inputBackground: Color get() = white
    val instructionText: Color get() = secondary
    val itemBackground: Color get() = white
    val labelColor: Color get() = secondary
    val link: Color get() = accentPrimary
    val linkColor: Color get() = accentPrimary
    val linkedText: Color get() = accentPrimary
    val mapBackground: Color get() = background
    val messageColor: Color get() = secondary
    val muted: Color get() = secondary
    val mutedColor: Color get() = secondary
    val neutralHigh: Color get() = main
    val neutralMedium: Color get() = secondary
    val neutralText: Color get() = secondary
    val onAccent: Color get() = white
    val onBackground: Color get() = main
    val onPrimary: Color get() = white
    val onSurface: Color get() = main
    val onSurfaceVariant: Color get() = secondary
    val outline: Color get() = inputBorder
    /**
     * Built on each read from black with alpha replaced by 0.5; with the default Color.Black this
     * is black at half opacity, and a palette passing another black shifts the overlay with it.
     */
    val overlay: Color get() = black.copy(alpha = 0.5f)
    val pageBackground: Color get() = background
    val placeholder: Color get() = secondary
    val PlaceholderBg: Color get() = placeholderItem
    val placeholderColor: Color get() = secondary
    val pointsBackground: Color get() = accentPrimaryLight
    val pointsColor: Color get() = green
    val pointsText: Color get() = green
    val primary: Color get() = main
    val primaryBackground: Color get() = white
    val PrimaryBgBase: Color get() = white
    val primaryColor: Color get() = main
    val primaryContainer: Color get() = accentPrimaryLight
    val primaryContent: Color get() = main
    val primaryText: Color get() = main
    val primaryTextColor: Color get() = main
    val progress: Color get() = accentPrimary
    val progressColor: Color get() = accentPrimary
    val progressTrackColor: Color get() = lightDisabled
    val pulseColor: Color get() = accentPrimary
    val ripple: Color get() = white
    val secondaryBackground: Color get() = background
    val secondaryButton: Color get() = accentPrimary
    val secondaryColor: Color get() = secondary
    val secondaryContent: Color get() = secondary
    val secondarySurface: Color get() = background
    val secondaryText: Color get() = secondary
    val secondaryTextColor: Color get() = secondary
    val selectedBackground: Color get() = accentPrimary
    val selectedContainer: Color get() = accentPrimary
    val selectedContent: Color get() = white
    /**
     * divider backs only dividerColor and sheetHandle.
     */
    val sheetHandle: Color get() = divider
    val shimmer: Color get() = placeholderItem
    val shimmerBackground: Color get() = placeholderBackground
    val shimmerBase: Color get() = placeholderItem
    val shortTextColor: Color get() = secondary
    val skeletonColor: Color get() = placeholderBackground
    val sliderActiveTrack: Color get() = accentPrimary
    val sliderDisabledActiveTrack: Color get() = lightDisabled
    val sliderInactiveTrack: Color get() = lightDisabled
    /**
     * sliderTick reads main, the same slot as body, title and icon colors, so ticks take the text
     * color rather than the accent.
     */
    val sliderTick: Color get() = main
    val subtitleColor: Color get() = secondary
    val success: Color get() = green
    val surface: Color get() = white
    val surfaceColor: Color get() = white
    val surfaceContainer: Color get() = background
    val surfaceSecondary: Color get() = background
    val surfaceVariant: Color get() = background
    val text: Color get() = main
    val textAccent: Color get() = accentPrimary
    val textBrand: Color get() = accentPrimary
    val textColor: Color get() = main
    val textDisabled: Color get() = lightDisabled
    val textError: Color get() = accentSecondary
    val textMuted: Color get() = secondary
    val textPrimary: Color get() = main
    val textSecondary: Color get() = secondary
    val textSelected: Color get() = accentPrimary
    val textValue: Color get() = secondary
    val thumbColor: Color get() = white
    val title: Color get() = main
    val titleColor: Color get() = main
    val titleText: Color get() = main
    val uncheckedTrackColor: Color get() = lightDisabled
    /**
     * The only name reading light. No name here reads lightDisabled2, accentPrimary2,
     * accentPrimary3, the three header slots, grey, lightGreen, lightRed, transparent,
     * wheelButtonBackground or wheelButtonBorder, so they are reached only under their own names.
     */
    val unselectedContainer: Color get() = light
    val warning: Color get() = accentSecondary
    val warningContainer: Color get() = accentWarning
    val warningIcon: Color get() = accentSecondary
}
