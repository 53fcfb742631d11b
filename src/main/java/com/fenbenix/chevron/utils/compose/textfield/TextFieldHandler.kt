/*
 * Holds one text field's value and error as state flows, and stores each input after passing it
 * through transform. isValid and getErrorMessage act on the stored, transformed value. The init
 * hook resets the error and calls onChange when the value flow changes, while validate only ever
 * sets an error.
 */
package com.fenbenix.chevron.utils.compose.textfield

import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TextFieldHandler(
    scope: CoroutineScope,
    val transform: (value: String) -> Any? = { it },
    val getErrorMessage: (value: Any?) -> StringFormatter? = { null },
    val isValid: (value: Any?) -> Boolean = { true },
    val onChange: (value: Any?) -> Unit = {},
) {
    internal val mutableError = MutableStateFlow(StringFormatter(""))
    val error = mutableError.asStateFlow()
    private val mutableValue: MutableStateFlow<Any?> = MutableStateFlow("")
    val value = mutableValue.asStateFlow()

    init {
        mutableValue.onPropertyChanged(scope) {
            mutableError.update { StringFormatter("") }
            onChange(this@TextFieldHandler.mutableValue.value)
        }
    }

    fun isValueValid() = isValid(mutableValue.value)

    fun clear() {
        updateValue("")
        mutableError.update { StringFormatter("") }
    }

    fun updateValue(value: String) = mutableValue.update { transform(value) }
    fun validate() {
        if (!isValid(mutableValue.value)) {
            // If getErrorMessage returns null, the update keeps the current error, and a valid
            // value leaves the error as it was.
            mutableError.update { getErrorMessage(mutableValue.value) ?: return@update it }
        }
    }
}
