/*
 * Compose helpers for screens: inline icons in text, Context- and Density-based formatting and
 * unit conversion, size and insets reporting in dp, sized image URLs, price strings, a cycling
 * dots animation, and system bar appearance. Most read composition locals, so they must be called
 * from composable code. The bar helpers reach the hosting activity's window through the view's
 * context and then set the light or dark appearance of the bar icons.
 */
package com.fenbenix.chevron.utils.compose

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.chevron.extramile.R
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.buildImageUrl
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.parseColor
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay

/**
 * The returned pair is keyed by name, so name must match the id used when the text adds the inline
 * content; the placeholder is a textSize by textSize square, centered vertically on the text line.
 */
fun pairWithInlineContent(
    name: String,
    @DrawableRes iconRes: Int,
    textSize: TextUnit,
    padding: PaddingValues,
): Pair<String, InlineTextContent> =
    name to
            InlineTextContent(
                Placeholder(textSize, textSize, PlaceholderVerticalAlign.TextCenter),
                InlineIconPlaceholder(padding, iconRes, Color.Unspecified),
            )

/**
 * Same entry with zero padding around the icon.
 */
fun createPlaceholderPair(
    id: String,
    @DrawableRes iconRes: Int,
    textSize: TextUnit,
): Pair<String, InlineTextContent> =
    pairWithInlineContent(
        id,
        iconRes,
        textSize,
        PaddingValues(),
    )


@Composable
fun stringFormatter(stringFormatter: StringFormatter?): String {
    // A null formatter gives an empty string rather than null.
    return stringFormatter?.toString(LocalContext.current).orEmpty()
}

@Composable
fun Modifier.onSizeChanged(callback: (Dp, Dp) -> Unit): Modifier {
    val density = LocalDensity.current
    val widthState = remember { mutableStateOf(0) }
    val heightState = remember { mutableStateOf(0) }
    // The callback is a remember key, so passing a new lambda on each recomposition builds a new
    // modifier each time.
    val positionedModifier = remember(density, callback) {
        // The callback runs on every global positioning, not only when the size changes. At
        // density 2, a 300 by 150 px node reports 150.dp by 75.dp.
        Modifier.onGloballyPositioned { coordinates ->
            val size = coordinates.size

            widthState.value = size.width
            heightState.value = size.height

            with(density) {
                callback(widthState.value.toDp(), heightState.value.toDp())
            }
        }
    }
    return this.then(positionedModifier)
}

@Composable
fun WindowInsets.asVerticalInsetsState(): MutableState<VerticalInsets> {
    // Until the effect below runs, callers see 0.dp for both top and bottom.
    val insetsState = remember { mutableStateOf(VerticalInsets(0.dp, 0.dp)) }
    val density = LocalDensity.current
    // The insets are read once each time this WindowInsets key changes; density is captured from
    // the composition in which the effect starts.
    LaunchedEffect(this) {
        with(density) {
            insetsState.value = VerticalInsets(
                top = this@asVerticalInsetsState.getTop(this).toDp(),
                bottom = this@asVerticalInsetsState.getBottom(this).toDp()
            )
        }
    }

    return insetsState
}

val TextUnit.nonScaledSp: TextUnit
    /**
     * Reads the current density so the value can be passed to unscaleSp.
     */
    @Composable get() = unscaleSp(this, LocalDensity.current)

// Divides out the user's font scale so the size stays fixed.
fun unscaleSp(fontSize: TextUnit, density: Density): TextUnit =
    (fontSize.value / density.fontScale).sp

@Composable
fun getSizedImageUrl(url: String, maxWidthDp: Float, etag: String? = null): String {
    val density = LocalDensity.current
    // The result is cached per url and width only, so the URL is not rebuilt when only density or
    // etag changes.
    return remember(url, maxWidthDp) {
        // The width is capped at 500 dp before conversion, so 800 dp at density 3 requests 1500
        // px.
        url.buildImageUrl(
            maxWidthDp
                .coerceAtMost(500f)
                .dp.run {
                    with(density) {
                        toPx().toInt()
                    }
                },
            isBanner = false
        )
    }
}

@Composable
fun moneyOffPerGallon(cents: Int): String {
    // For example, 150 cents formats 1.5 with the dollars string and 99 formats 99.0 with the
    // cents string.
    return if (cents >= 100) {
        // It's $1 or more, so display it in dollars
        stringResource(R.string.count_dollars_off_gallon, cents / 100f)
    } else {
        // It's under $1, so display it as the number of cents
        stringResource(R.string.count_cents_off_gallon, cents.toFloat())
    }
}

// Hilt wraps fragment contexts, so unwrap to reach the activity.
private fun View.findWindow(): Window {
    val viewContext: Context = context
    // The view's context must be an Activity or a Hilt fragment wrapper whose base context is one;
    // otherwise the cast throws ClassCastException.
    return if (viewContext is ViewComponentManager.FragmentContextWrapper) {
        (viewContext.baseContext as Activity).window
    } else {
        (viewContext as Activity).window
    }
}


@Composable
fun BrandedStatusBar() {
    val view = LocalView.current
    // Light status bar icons are used only for the EXTRAMILE brand; the navigation bar icons are
    // always light.
    val isLightStatusBar = LocalBrand.current == Brand.EXTRAMILE
    // Keyed on the view id, so this runs once per view id rather than on each recomposition.
    LaunchedEffect(view.id) {
        val window = view.findWindow()
        val insetsController = WindowCompat.getInsetsController(window, view)
        insetsController.isAppearanceLightStatusBars = isLightStatusBar
        insetsController.isAppearanceLightNavigationBars = true
    }
}

@Composable
fun WhiteStatusBar() {
    // Sets light icons on both bars whatever the brand.
    val view = LocalView.current
    LaunchedEffect(view.id) {
        val window = view.findWindow()
        val insetsController = WindowCompat.getInsetsController(window, view)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }
}

@Composable
fun rememberHexColor(hex: String?): Color? {
    // Parses only when hex changes, not on every recomposition.
    return remember(hex) { hex.parseColor() }
}


@Composable
fun getProgressDotsString(): String {
    val state = remember { mutableStateOf(".") }
    // After holding "." for 200 ms, the text cycles ".", "..", "...", "" and back to ".", one step
    // every 200 ms, until the effect leaves the composition and is cancelled at a delay.
    LaunchedEffect(Unit) {
        delay(200)
        while (true) {
            state.value = when (state.value) {
                "" -> "."
                "." -> ".."
                ".." -> "..."
                "..." -> ""
                else -> state.value
            }
            delay(200)
        }
    }
    return state.value
}

@Composable
fun previewStateOf(value: Any?) = remember {
    mutableStateOf(value)
}

@Composable
fun StringFormatter.asString(): String = toString(LocalContext.current)

// The same as onSizeChanged above, under the name some screens use.
@Composable
fun Modifier.onDpSizeChanged(callback: (Dp, Dp) -> Unit): Modifier = onSizeChanged(callback)

// Sets up the system bars for the current brand, as BrandedStatusBar does, under the names some
// screens use.
@Composable
fun ScreenSetup() = BrandedStatusBar()

@Composable
fun SetupScreen() = BrandedStatusBar()

@Composable
fun SystemBarsEffect() = BrandedStatusBar()
