package com.fenbenix.chevron.utils.compose.textfield.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters in the '#' slots of mask, with the mask's other characters between
 * them: "0102" through "##/##/####" shows "01/02". Characters past the last slot are not shown.
 * maskStyle gives the style of the mask's untyped remainder where a caller draws it (see
 * DateOfBirthVisualTransformation).
 */
class MaskVisualTransformation(
    val mask: String,
    val maskStyle: () -> SpanStyle = { SpanStyle() },
) : VisualTransformation {

    private val slots = mask.indices.filter { mask[it] == SLOT }

    override fun filter(text: AnnotatedString): TransformedText {
        val typed = text.text.take(slots.size)
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == typed.length) break
            if (c == SLOT) out.append(typed[next++]) else out.append(c)
        }
        val mapping = object : OffsetMapping {
            // The characters before the cursor decide which slot it stands after.
            override fun originalToTransformed(offset: Int): Int {
                val filled = offset.coerceAtMost(typed.length)
                val position = if (filled == 0) 0 else slots[filled - 1] + 1
                return position.coerceAtMost(out.length)
            }

            override fun transformedToOriginal(offset: Int): Int =
                slots.count { it < offset }.coerceAtMost(text.length)
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }

    companion object {
        const val SLOT = '#'
    }
}
