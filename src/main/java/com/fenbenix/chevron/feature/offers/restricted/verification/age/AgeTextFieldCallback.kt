/*
 * Turns a TextFieldHandler into a String callback: variants 0 to 8 only update the text, while any
 * other variant reports the change and then clears the error.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.utils.binding.StringFormatter

// The variant selects which text field callback this instance acts as.
class AgeTextFieldCallback(private val textFieldHandler: TextFieldHandler, private val variant: Int) :
    (String) -> Unit {

    override fun invoke(it: String) {
        when (variant) {
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> textFieldHandler.updateText(it)
            else -> with(textFieldHandler) {
                onTextChanged(it)
                // Assigned after onTextChanged, so error is empty when invoke returns.
                error.value = StringFormatter("")
            }
        }
    }
}
