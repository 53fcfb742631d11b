package com.fenbenix.chevron.utils.compose.textfield.transformation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * The hint drawn behind a date of birth field: the typed part is transparent, so only the field's
 * own text shows there, and the rest of "MM/DD/YYYY" follows in the mask's style. "0102" gives
 * "01/02" (transparent) + "/YYYY".
 */
object DateOfBirthVisualTransformation {
    const val HINT = "MM/DD/YYYY"

    fun applyTransformation(mask: MaskVisualTransformation, text: String): AnnotatedString {
        val typed = mask.filter(AnnotatedString(text)).text.text
        return buildAnnotatedString {
            withStyle(SpanStyle(color = Color.Transparent)) { append(typed) }
            withStyle(mask.maskStyle()) { append(HINT.drop(typed.length)) }
        }
    }

    fun transform(mask: MaskVisualTransformation, text: String): AnnotatedString =
        applyTransformation(mask, text)
}
