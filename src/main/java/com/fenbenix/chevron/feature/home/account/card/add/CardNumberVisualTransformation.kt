/*
 * Shows the typed digits with the separators from the current flow's cardFormattingPattern, while
 * the stored text stays digits only. Cursor mapping between the two forms is handled by
 * CardNumberOffsetTranslator, built from the same flow.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CardNumberVisualTransformation(
    private val flowState: State<AddCreditCardViewModel.AddCreditCardState>
) : VisualTransformation {
    override fun filter(number: AnnotatedString): TransformedText {
        val flow = flowState.value.flow

        // Inserts the pattern's separator characters; 'x' marks a digit position.
        val transformedText = buildString {
            // Counts the separators inserted so far, so pattern index is input index plus offset;
            // e.g. pattern "xxxx xxxx" with input "12345" gives "1234 5".
            var offset = 0
            number.forEachIndexed { index, c ->
                val pattern = flow.cardFormattingPattern.getOrNull(index + offset)
                if (pattern != null && pattern != 'x') {
                    append(pattern)
                    offset++
                }
                append(c)
            }
        }

        val offsetTranslator = CardNumberOffsetTranslator(flow)
        return TransformedText(
            text = AnnotatedString(transformedText),
            offsetTranslator = offsetTranslator
        )
    }
}
