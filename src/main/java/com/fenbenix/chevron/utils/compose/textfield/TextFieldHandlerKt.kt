package com.fenbenix.chevron.utils.compose.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Uses the default transform and checks, with a scope remembered by this composition.
 */
@Composable
fun getTextFieldHandlerPreviewInstance() = TextFieldHandler(rememberCoroutineScope())
