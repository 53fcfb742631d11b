/*
 * Creates TextFieldHandler instances that are remembered across recomposition, each using a
 * coroutine scope from rememberCoroutineScope that is cancelled when the call leaves composition.
 */
package com.fenbenix.chevron.utils.compose.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenbenix.utils.StringFormatter

@Composable
fun getTextFieldHandlerPreviewInstance() = rememberCoroutineScope().let { scope -> remember { TextFieldHandler(scope) } }

/**
 * A handler bound to this composition's scope, built once with the given rules.
 */
@Composable
fun rememberTextFieldHandler(
    transform: (value: String) -> Any? = { it },
    getErrorMessage: (value: Any?) -> StringFormatter? = { null },
    isValid: (value: Any?) -> Boolean = { true },
    onChange: (value: Any?) -> Unit = {},
): TextFieldHandler {
    val scope = rememberCoroutineScope()
    // remember has no keys, so rule lambdas passed on later recompositions are ignored.
    return remember { TextFieldHandler(scope, transform, getErrorMessage, isValid, onChange) }
}
