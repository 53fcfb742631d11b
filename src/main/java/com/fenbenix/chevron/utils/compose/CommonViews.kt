/*
 * Collects small Compose building blocks shared across screens: layers that fill their parent and
 * swallow taps, progress spinners, a themed divider, back and close icon buttons, and a two-row
 * top bar. Colours and text styles come from AppTheme.palette and AppTheme.typography, so a change
 * there restyles every view here at once. The later functions hold no logic of their own; each
 * forwards to one of the earlier views under another name, so an edit to the earlier view reaches
 * every alias. No view keeps state beyond a remembered interaction source or click lambda.
 */
package com.fenbenix.chevron.utils.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R

/**
 * Fills its parent and consumes every click with an empty handler and no indication, so taps never
 * reach composables drawn below it; it only blocks when placed above the content, for example as
 * the last child of a Box.
 */
@Composable
fun FullScreenClickInterceptorView(modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .fillMaxSize()
        .clickable(interactionSource = remember {
            // remember keeps one interaction source across recompositions instead of creating a
            // new one on each recomposition.
            MutableInteractionSource()
        }, indication = null, onClick = {}))
}

/**
 * Same tap-swallowing layer as the interceptor, plus a white veil at 80% opacity and a spinner, so
 * the content underneath stays faintly visible but cannot be reached while loading.
 */
@Composable
fun FullscreenLoadingView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White.copy(alpha = 0.8f))
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // The spinner centres itself with align, so the Box's TopStart alignment has no effect on
        // it; it is 86 dp wide with a 6 dp rounded stroke.
        CircularProgressIndicator(Modifier
            .align(Alignment.Center)
            .size(86.dp),
            color = AppTheme.palette.progressColor,
            strokeWidth = 6.dp,
            strokeCap = StrokeCap.Round)
    }
}

/**
 * A 1 dp horizontal line in the palette's divider colour; the caller's modifier decides its width
 * and spacing.
 */
@Composable
fun DividerList(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = AppTheme.palette.dividerColor
    )
}

/**
 * clickable comes before padding in the chain, so the touch area includes the 24 dp side and 12 dp
 * top and bottom padding, not just the icon; the unbounded 20 dp ripple is not clipped to that
 * area.
 */
@Composable
fun ButtonBackPadding24(modifier: Modifier,onClick: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.back),
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 20.dp),
                onClick = onClick
            )
            .padding(horizontal = 24.dp, vertical = 12.dp),
        tint = AppTheme.palette.iconColor,
    )
}

/**
 * Stacks the caller's navigation icon above a title indented 24 dp, both start-aligned across the
 * full width; this overload takes an AnnotatedString, so its spans keep their own styling on top
 * of titleStyle.
 */
@Composable
fun MultilineMediumTopAppbar(modifier: Modifier, navigationIcon: @Composable () -> Unit, title: AnnotatedString) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon is composed first, so it sits on the top row and the title wraps beneath it
        // onto as many lines as it needs.
        navigationIcon.invoke()
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.palette.iconColor,
            style = AppTheme.typography.titleStyle,
        )
    }
}

/**
 * Plain-string twin of the overload above; the two bodies must be kept in step by hand.
 */
@Composable
fun MultilineMediumTopAppbar(modifier: Modifier, navigationIcon: @Composable () -> Unit, title: String) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        navigationIcon.invoke()
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.palette.iconColor,
            style = AppTheme.typography.titleStyle,
        )
    }
}


/**
 * The click area covers the padding, because clickable comes before padding; enabled = false stops
 * clicks but still draws the icon.
 */
@Composable
fun ButtonBack(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = AppTheme.palette.iconColor,
    bg: Color = Color.Unspecified,
    shape: Shape = CircleShape,
    padding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
    onClick: () -> Unit = {}
) {
    // Color.Unspecified is the default, so any explicit bg, even a transparent one, counts as a
    // colour and switches to the larger size.
    val hasColor = bg != Color.Unspecified
    // Example: with bg set, the size is 32 dp and the 4 dp inner padding leaves a 24 dp icon
    // inside the coloured shape; without bg, the icon is 24 dp with nothing behind it.
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.back),
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 20.dp),
                enabled = enabled,
                onClick = onClick
            )
            .padding(padding)
            .size(if (hasColor) 32.dp else 24.dp)
            // background and inner padding only when a background color is given
            .thenIf(
                Modifier
                    .background(color = bg, shape)
                    .padding(4.dp),
                hasColor
            ),
        tint = tint,
    )
}

/**
 * Close icon with the same click area and padding as ButtonBack's defaults, but with no enabled,
 * tint or background options.
 */
@Composable
fun ButtonClose(modifier: Modifier = Modifier,onClick: () -> Unit) {

    // Keyed on onClick, so the wrapper lambda is rebuilt only when the caller passes a different
    // onClick instance.
    val onClickCallback = remember(onClick) {
        { onClick.invoke() }
    }

    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.back),
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 20.dp),
                onClick = onClickCallback
            )
            .padding(horizontal = 20.dp, vertical = 12.dp),
        tint = AppTheme.palette.iconColor,
    )
}

/**
 * A 2 dp rounded stroke; since size is appended after the caller's modifier, a size already set
 * there takes precedence over the 16 dp.
 */
@Composable
fun CircularProgressIndicatorInfinite(
    color: Color,
    modifier: Modifier
) {
    CircularProgressIndicator(
        color = color,
        modifier = modifier.size(16.dp),
        strokeWidth = 2.dp,
        strokeCap = StrokeCap.Round,
    )
}

// The views above under the names some screens use.
@Composable
fun BackButton(modifier: Modifier = Modifier, onBack: () -> Unit) = ButtonBack(modifier = modifier, onClick = onBack)

/**
 * Alias that keeps the caller's modifier and click handler and uses the close button's fixed
 * styling.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) = ButtonClose(modifier, onClick)

/**
 * Alias for DividerList with the same modifier.
 */
@Composable
fun ListDivider(modifier: Modifier = Modifier) = DividerList(modifier)

// A small spinner in the theme's progress colour; a null modifier is the plain one.
@Composable
fun LoadingIndicator(modifier: Modifier?) =
    CircularProgressIndicatorInfinite(AppTheme.palette.progressColor, modifier ?: Modifier)

/**
 * The loading overlay with its default modifier; ProgressDialog below draws the very same view, so
 * both fill their parent and block taps beneath.
 */
@Composable
fun ProgressOverlay() = FullscreenLoadingView()

@Composable
fun ProgressDialog() = FullscreenLoadingView()

/**
 * Forwards to ButtonText, passing icon as leadingIcon and defaulting colours to colorsPrimary;
 * onClick is wrapped in a new lambda rather than passed directly.
 */
@Composable
fun LabelledIconButton(
    modifier: Modifier = Modifier,
    colors: ButtonColors = ChevronButtonDefaults.colorsPrimary(),
    text: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) = ButtonText(modifier = modifier, colors = colors, text = text, leadingIcon = icon, onClick = { onClick() })

// The top bar of a flow: one back button, whose action decides between going back and closing.
@Composable
fun BackCloseTopBar(onBackClose: () -> Unit) = ButtonBack(onClick = onBackClose)
