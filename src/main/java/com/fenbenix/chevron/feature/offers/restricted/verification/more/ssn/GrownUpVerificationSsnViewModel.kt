/*
 * Holds the SSN input state: a handler for the field, and a canProceed flow that the sheet uses to
 * enable its submit button.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GrownUpVerificationSsnViewModel(
    val scope: CoroutineScope,
) {

    /**
     * The second argument keeps only digits, at most 12 of them, so "12-3a4" gives "1234";
     * onChange sets canProceed to true once the changed text is non-empty.
     */
    val ssnHandler: TextFieldHandler = TextFieldHandler(
        scope,
        { it.filter(Char::isDigit).take(12) },
        onChange = { mutableCanProceed.value = it.toString().isNotEmpty() },
    )

    private val mutableCanProceed = MutableStateFlow(false)
    val canProceed = mutableCanProceed.asStateFlow()

    companion object
}
