/*
 * Acts as a String callback whose behaviour is fixed by index: indices 0 to 7 pass the value to
 * updateValue, and any other index calls onChange and then replaces mutableError with a new
 * StringFormatter.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.utils.StringFormatter

class TextFieldCallback(private val handler: TextFieldHandler, private val index: Int) : (String) -> Unit {

    override fun invoke(value: String) {
        when (index) {
            0,1,2,3,4,5,6,7 -> handler.updateValue(value)
            else -> {
                handler.onChange(value)
                handler.mutableError.value = StringFormatter("")
            }
        }
    }
}
