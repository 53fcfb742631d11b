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
 * DateOfBirthVisualTransformation); isAccepted picks the characters that fill slots, others are
 * skipped.
 */
class MaskVisualTransformation(
    val mask: String,
    val isAccepted: (Char) -> Boolean = { true },
    val maskStyle: () -> SpanStyle = { SpanStyle() },
) : VisualTransformation {

    constructor(mask: String, maskStyle: () -> SpanStyle) : this(mask, { true }, maskStyle)

    private val slots = mask.indices.filter { mask[it] == SLOT }

    override fun filter(text: AnnotatedString): TransformedText {
        val accepted = text.text.filter(isAccepted).take(slots.size)
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == accepted.length) break
            if (c == SLOT) out.append(accepted[next++]) else out.append(c)
        }
        val raw = text.text
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Accepted characters before the cursor decide which slot it stands at.
                val filled = raw.take(offset).count(isAccepted).coerceAtMost(slots.size)
                val position = if (filled == 0) 0 else slots[filled - 1] + 1
                return position.coerceAtMost(out.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val filled = slots.count { it < offset }
                var seen = 0
                raw.forEachIndexed { index, c ->
                    if (seen == filled) return index
                    if (isAccepted(c)) seen++
                }
                return raw.length
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }

    companion object {
        const val SLOT = '#'
    }
}
