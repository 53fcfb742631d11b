/*
 * Builds Compose text styles and outlined text field colours for the app. The size helpers start
 * from an empty TextStyle and set only a font size. The weight extensions copy a style with one
 * new weight, so calls chain, as in textStyle16Sp().bold(). The font scaling helpers all defer to
 * nonScaledSp and must run inside composition. textFieldColors maps AppTheme.palette onto
 * OutlinedTextFieldDefaults, and the preview renders four fields with those colours.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every field of this style is left unspecified. The helpers below copy it, so each call yields a
 * new style and this one is never changed.
 */
val baseTextStyle = TextStyle()

fun textStyle11Sp() = baseTextStyle.copy(fontSize = 11.sp)

fun textStyle16Sp() = baseTextStyle.copy(fontSize = 16.sp)

/**
 * Each weight helper replaces only fontWeight, so in a chain the last one wins: bold().medium()
 * ends at W500.
 */
fun TextStyle.bold(): TextStyle {
    return copy(fontWeight = FontWeight.W700)
}

fun TextStyle.semiBold(): TextStyle {
    return copy(fontWeight = FontWeight.W600)
}

fun TextStyle.extraBold(): TextStyle {
    return copy(fontWeight = FontWeight.W800)
}

fun TextStyle.medium(): TextStyle {
    return copy(fontWeight = FontWeight.W500)
}

@Composable
fun TextStyle.nonScaledSp(): TextStyle {
    return copy(fontSize = fontSize.nonScaledSp)
}

// Caps the effective font scale at 1.5x the unscaled size.
@Composable
fun TextStyle.withMaxFontScale(): TextStyle {
    // Starts from the style's own size, so at a font scale of 1.5 or less the style comes back
    // with its size as given.
    var scaledFontSize = fontSize

    if (LocalDensity.current.fontScale > 1.5) {
        // Example: if nonScaledSp of the size has value 8, the capped size becomes 12.sp. The
        // multiply yields a Double, which .sp accepts.
        val limitedValue = scaledFontSize.nonScaledSp.value * 1.5
        scaledFontSize = limitedValue.sp
    }
    return this.copy(fontSize = scaledFontSize)
}

/**
 * Composable because OutlinedTextFieldDefaults.colors is. Icons and placeholders use onSurface in
 * every state, while border and label colours change with focus and error.
 */
@Composable
fun textFieldColors(): TextFieldColors {
    val appColors = AppTheme.palette
    val focusedBorderColor = appColors.secondary
    val unfocusedBorderColor = appColors.surface
    val errorBorderColor = appColors.outline
    val leadingIconColor = appColors.onSurface
    val trailingIconColor = appColors.onSurface
    val placeholderColor = appColors.onSurface
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = appColors.primary,
        unfocusedTextColor = appColors.primary,

        cursorColor = appColors.primary,
        errorCursorColor = appColors.primary,
        selectionColors = TextSelectionColors(
            handleColor = appColors.accent,
            backgroundColor = OutlinedTextFieldDefaults.colors().textSelectionColors.backgroundColor
        ),
        focusedBorderColor = focusedBorderColor,
        unfocusedBorderColor = unfocusedBorderColor,
        errorBorderColor = errorBorderColor,
        focusedLeadingIconColor = leadingIconColor,
        unfocusedLeadingIconColor = leadingIconColor,
        errorLeadingIconColor = leadingIconColor,
        focusedTrailingIconColor = trailingIconColor,
        unfocusedTrailingIconColor = trailingIconColor,
        errorTrailingIconColor = trailingIconColor,
        focusedLabelColor = appColors.secondary,
        unfocusedLabelColor = appColors.onSurface,
        errorLabelColor = appColors.primary,
        focusedPlaceholderColor = placeholderColor,
        unfocusedPlaceholderColor = placeholderColor,
        errorSupportingTextColor = appColors.outline
    )
}

@Preview
@Composable
fun OutlinedTextPreview() {
    // Covers empty and filled text, each with and without the error state.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        OutlinedTextFieldPreview(text = "", hint = "empty", isError = false)
        OutlinedTextFieldPreview(text = "value", hint = "filled", isError = false)
        OutlinedTextFieldPreview(text = "", hint = "empty error", isError = true)
        OutlinedTextFieldPreview(text = "value", hint = "filled error", isError = true)
    }
}

@Composable
fun OutlinedTextFieldPreview(text: String, hint: String, isError: Boolean) {
    OutlinedTextField(
        value = text,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth(),
        textStyle = textStyle16Sp(),
        label = { Text(hint) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
        singleLine = true,
        isError = isError,
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors()
    )
}

/**
 * Screens that read this get AppTypography() unless a provider above them supplies another value.
 * Being static, a change to the provided value recomposes the whole provided subtree.
 */
val defaultTextFieldContent = staticCompositionLocalOf { AppTypography() }

// The outlined field colours above, under the name some screens use.
@Composable
fun outlinedTextFieldColors(): TextFieldColors = textFieldColors()

// Sizes that stay as given whatever the user's font scale, like nonScaledSp.
@Composable
fun TextUnit.adaptiveSp(): TextUnit = nonScaledSp

/**
 * Like adaptiveSp, both this and scaledTextSize return nonScaledSp of the size, so all three give
 * the same result for the same input whatever their names.
 */
@Composable
fun adjustedFontSize(size: TextUnit): TextUnit = size.nonScaledSp

@Composable
fun scaledTextSize(size: TextUnit): TextUnit = size.nonScaledSp
