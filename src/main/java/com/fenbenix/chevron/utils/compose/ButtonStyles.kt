/*
 * Builds the app's Compose buttons as layers over one Material3 Button. Public wrappers adapt
 * no-argument click handlers. The primary, secondary and text families pick colours and height
 * limits. ButtonBase lays out icons, text and optional centring spacers, and ButtonContainer hands
 * the result to Button. Control only flows downward: each layer fills in defaults from
 * ChevronButtonDefaults, turns drawable ids into icon lambdas or string ids into text, and
 * forwards the rest. No state is shared between buttons; each ButtonContainer remembers its own
 * interaction source.
 */
package com.fenbenix.chevron.utils.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.chevron.extramile.R

/**
 * Resolves textRes with stringResource during composition and forwards to the String overload. The
 * single icon becomes the leading icon, and the trailing slot stays empty.
 */
@Composable
internal fun ButtonPrimary(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textRes: Int,
    textAlign: TextAlign = TextAlign.Start,
    @DrawableRes icon: Int? = null,
    emphasized: Boolean = false,
    onClick: (String) -> Unit
){
    ButtonPrimary(
        modifier = modifier,
        enabled = enabled,
        text = stringResource(textRes),
        textAlign = textAlign,
        emphasized = emphasized,
        leadingIcon = icon,
        trailingIcon = null,
        onClick = onClick
    )
}

/**
 * Primary button from a label: adds the minimum height from ChevronButtonDefaults to the caller's
 * modifier and uses colorsPrimary. Each non-null drawable id is wrapped in a composable lambda. A
 * null id stays null, so ButtonBase also drops the gap beside it. Example: leadingIcon set and
 * trailingIcon null gives icon, gap, text.
 */
@Composable
internal fun ButtonPrimary(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    emphasized: Boolean = false,
    onClick: (String) -> Unit
) {
    ButtonBase(
        modifier = modifier.heightIn(min = ChevronButtonDefaults.minHeight),
        enabled = enabled,
        text = text,
        emphasized = emphasized,
        leadingContent = leadingIcon?.let {
            {
                ButtonIcon(
                    icon = leadingIcon
                )
            }
        },
        trailingContent = trailingIcon?.let {
            {
                ButtonIcon(
                    icon = trailingIcon
                )
            }
        },
        textAlign = textAlign,
        colors = ChevronButtonDefaults.colorsPrimary(),
        onClick = onClick
    )
}

/**
 * Draws a drawable resource as a decorative Icon with no content description. The button's Text
 * carries the label.
 */
@Composable
internal fun ButtonIcon(
    @DrawableRes icon: Int
) {
    Icon(
        painter = painterResource(icon),
        contentDescription = null
    )
}

/**
 * Secondary button whose label is always the call_the_station string resource. Callers choose only
 * the icon, enabled state, alignment and handler, and emphasis is forced off.
 */
@Composable
internal fun ButtonSecondary(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    @DrawableRes icon: Int? = null,
    onClick: (String) -> Unit
) {
    ButtonSecondary(
        text = stringResource(R.string.call_the_station),
        modifier = modifier,
        enabled = enabled,
        textAlign = textAlign,
        emphasized = false,
        leadingIcon = icon,
        trailingIcon = null,
        onClick = onClick
    )
}

/**
 * Mirrors the String primary overload step for step. The only difference is that it passes
 * colorsSecondary instead of colorsPrimary.
 */
@Composable
internal fun ButtonSecondary(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    emphasized: Boolean = false,
    onClick: (String) -> Unit
) {
    ButtonBase(
        modifier = modifier.heightIn(min = ChevronButtonDefaults.minHeight),
        enabled = enabled,
        text = text,
        emphasized = emphasized,
        leadingContent = leadingIcon?.let {
            {
                ButtonIcon(
                    icon = leadingIcon
                )
            }
        },
        trailingContent = trailingIcon?.let {
            {
                ButtonIcon(
                    icon = trailingIcon
                )
            }
        },
        textAlign = textAlign,
        colors = ChevronButtonDefaults.colorsSecondary(),
        onClick = onClick,
    )
}

/**
 * Text-family button taking drawable ids. Every styling value can be overridden and otherwise
 * comes from ChevronButtonDefaults, with colorsText as the default colours. It turns the ids into
 * icon lambdas and forwards to the content-lambda overload, leaving that overload's
 * contentMinHeight at its default.
 */
@Composable
internal fun ButtonText(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChevronButtonDefaults.contentPadding,
    shape: Shape = ChevronButtonDefaults.shape,
    minHeight: Dp = ChevronButtonDefaults.minHeight,
    colors: ButtonColors = ChevronButtonDefaults.colorsText(),
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = ChevronButtonDefaults.textStyle,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    emphasized: Boolean = false,
    onClick: (String) -> Unit,
) {
    ButtonText(
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding,
        shape = shape,
        minHeight = minHeight,
        colors = colors,
        text = text,
        textAlign = textAlign,
        textStyle = textStyle,
        emphasized = emphasized,
        leadingContent = leadingIcon?.let {
            {
                ButtonIcon(
                    icon = leadingIcon
                )
            }
        },
        trailingContent = trailingIcon?.let {
            {
                ButtonIcon(
                    icon = trailingIcon
                )
            }
        },
        onClick = onClick
    )
}

/**
 * Resolves textRes and forwards to the drawable-id overload with no icons and emphasis off, so
 * this form never shows icons or centres its content.
 */
@Composable
internal fun ButtonText(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChevronButtonDefaults.contentPadding,
    shape: Shape = ChevronButtonDefaults.shape,
    minHeight: Dp = ChevronButtonDefaults.minHeight,
    colors: ButtonColors = ChevronButtonDefaults.colorsText(),
    @StringRes textRes: Int,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = ChevronButtonDefaults.textStyle,
    onClick: (String) -> Unit,
){
    ButtonText(
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding,
        shape = shape,
        minHeight = minHeight,
        colors = colors,
        text = stringResource(textRes),
        textAlign = textAlign,
        textStyle = textStyle,
        leadingIcon = null,
        trailingIcon = null,
        emphasized = false,
        onClick = onClick
    )
}

/**
 * The overload the other ButtonText forms end in. It uses two separate heights: minHeight bounds
 * the whole button through its modifier, while contentMinHeight goes to ButtonBase as the minimum
 * height of the Text alone. Unlike the other forms, colors has no default here.
 */
@Composable
internal fun ButtonText(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChevronButtonDefaults.contentPadding,
    shape: Shape = ChevronButtonDefaults.shape,
    minHeight: Dp = ChevronButtonDefaults.minHeight,
    colors: ButtonColors,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = ChevronButtonDefaults.textStyle,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    contentMinHeight: Dp = ChevronButtonDefaults.spacing,
    emphasized: Boolean = false,
    onClick: (String) -> Unit
){
    ButtonBase(
        modifier = modifier.heightIn(min = minHeight),
        enabled = enabled,
        contentPadding = contentPadding,
        shape = shape,
        text = text,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        minHeight = contentMinHeight,
        textAlign = textAlign,
        colors = colors,
        textStyle = textStyle,
        emphasized = emphasized,
        onClick = onClick
    )
}

/**
 * Lays out one button's row and binds the click to the label. The order inside the row is:
 * optional weighted spacer, leading content and its gap, Text, trailing gap and content, optional
 * weighted spacer. Gaps appear only when the matching content is non-null, so a button without
 * icons holds just the Text. The minHeight parameter here applies to the Text, not to the button.
 */
@Composable
internal fun ButtonBase(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChevronButtonDefaults.contentPadding,
    shape: Shape = ChevronButtonDefaults.shape,
    text: String,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    minHeight: Dp = ChevronButtonDefaults.spacing,
    textAlign: TextAlign = TextAlign.Start,
    colors: ButtonColors,
    textStyle: TextStyle = ChevronButtonDefaults.textStyle,
    emphasized: Boolean = false,
    onClick: (String) -> Unit,
) {
    // Hands the button text to the click handler.
    val action = remember(text, emphasized, onClick) {
        { onClick(text) }
    }

    // The content lambda runs in the RowScope that Button provides, which is what makes
    // Modifier.weight available to the spacers below.
    ButtonContainer(
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        shape = shape,
        onClick = action,
        content = {
            if (emphasized) {
                // With emphasized set, two equal-weight spacers split the leftover width between
                // them, keeping the group centred. Example: 300dp of inner width with 100dp of
                // content leaves 200dp, so each spacer gets 100dp.
                Spacer(modifier = Modifier.weight(1f))
            }
            leadingContent?.invoke()
            if (leadingContent != null) Spacer(modifier = Modifier.width(ChevronButtonDefaults.spacing))
            Text(
                modifier = Modifier.heightIn(min = minHeight),
                text = text,
                textAlign = textAlign,
                style = textStyle
            )
            trailingContent?.let {
                // The gap comes before the trailing content, so it sits between the Text and the
                // trailing icon.
                Spacer(modifier = Modifier.width(ChevronButtonDefaults.spacing))
                it()
            }
            if (emphasized) {
                // Must mirror the leading weighted spacer. With only one of the two, the content
                // would be pushed to one side instead of centred.
                Spacer(modifier = Modifier.weight(1f))
            }
        },
    )
}

/**
 * Fixes the Material3 Button options shared by every button in this file: no elevation and a
 * remembered interaction source.
 */
@Composable
internal fun ButtonContainer(
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    shape: Shape = ChevronButtonDefaults.shape,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
){
    // Remembered so the same source survives recomposition. A new one on each pass would drop the
    // press interactions the Button tracks through it.
    val source = remember { MutableInteractionSource() }
    // Passing null for elevation turns off the Button's elevation, so the look comes only from
    // colors and shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = null,
        contentPadding = contentPadding,
        interactionSource = source,
        content = content
    )
}

// The public faces of the buttons above, under the names and parameters the screens use. The
// click handlers take no argument; the button text is not needed by the callers.

@Composable
fun primaryButtonResource(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes textRes: Int,
    onClick: () -> Unit,
) = ButtonPrimary(modifier = modifier, enabled = enabled, textRes = textRes, onClick = { onClick() })

/**
 * Exposes both icon slots of the primary button: leftIcon becomes the leading icon and rightIcon
 * the trailing one.
 */
@Composable
fun primaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    onClick: () -> Unit,
) = ButtonPrimary(
    modifier = modifier,
    enabled = enabled,
    text = text,
    leadingIcon = leftIcon,
    trailingIcon = rightIcon,
    onClick = { onClick() },
)

/**
 * Public primary button with a choice of text alignment but no icons.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    onClick: () -> Unit,
) = ButtonPrimary(modifier = modifier, enabled = enabled, text = text, textAlign = textAlign, onClick = { onClick() })

/**
 * Calls PrimaryButton positionally. The stringResource result is a String, so the call resolves to
 * the String overload above rather than back to this one.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes text: Int,
    textAlign: TextAlign = TextAlign.Start,
    onClick: () -> Unit,
) = PrimaryButton(modifier, enabled, stringResource(text), textAlign, onClick)

/**
 * Same as primaryButtonResource with enabled left at true. onClick passes through unchanged
 * because both functions take a no-argument handler.
 */
@Composable
fun StyledButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    onClick: () -> Unit,
) = primaryButtonResource(modifier = modifier, textRes = textRes, onClick = onClick)

/**
 * Goes through the ButtonText path with colorsPrimary as the default. Unlike ButtonPrimary, it
 * lets callers swap both the colours and the text style.
 */
@Composable
fun ChevronButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = ChevronButtonDefaults.textStyle,
    colors: ButtonColors = ChevronButtonDefaults.colorsPrimary(),
    onClick: () -> Unit,
) = ButtonText(
    modifier = modifier,
    colors = colors,
    text = text,
    textStyle = textStyle,
    onClick = { onClick() },
)

/**
 * Public form of the fixed-label secondary button; callers cannot set its text.
 */
@Composable
fun secondaryButtonResource(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
) = ButtonSecondary(modifier = modifier, icon = icon, onClick = { onClick() })

/**
 * Public text button with optional icons on both sides and overridable colours and padding.
 * Because it names leadingIcon and trailingIcon, it reaches the drawable-id ButtonText overload.
 */
@Composable
fun labelledButtonText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    colors: ButtonColors = ChevronButtonDefaults.colorsText(),
    contentPadding: PaddingValues = ChevronButtonDefaults.contentPadding,
    onClick: () -> Unit,
) = ButtonText(
    modifier = modifier,
    enabled = enabled,
    contentPadding = contentPadding,
    colors = colors,
    text = text,
    leadingIcon = leftIcon,
    trailingIcon = rightIcon,
    onClick = { onClick() },
)

/**
 * Resource-label text button that reaches the textRes overload, so it has no icons and no
 * emphasis.
 */
@Composable
fun buttonTextResource(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes textRes: Int,
    colors: ButtonColors = ChevronButtonDefaults.colorsText(),
    onClick: () -> Unit,
) = ButtonText(modifier = modifier, enabled = enabled, colors = colors, textRes = textRes, onClick = { onClick() })

/**
 * Text button that uses every labelledButtonText default: enabled, no icons, text colours and
 * default padding.
 */
@Composable
fun TextButtonLarge(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = labelledButtonText(text = text, modifier = modifier, onClick = onClick)

/**
 * textAlign applies inside the Text element, whose width follows its content. Its effect therefore
 * shows mainly on labels that wrap onto several lines.
 */
@Composable
fun alignedButtonText(
    text: String,
    alignment: TextAlign,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = ButtonText(modifier = modifier, text = text, textAlign = alignment, onClick = { onClick() })

/**
 * Calls ButtonBase directly, skipping the minimum button height that the primary, secondary and
 * text layers add. Colours must be supplied by the caller.
 */
@Composable
fun buttonBase(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
) = ButtonBase(modifier = modifier, text = text, colors = colors, onClick = { onClick() })
