/*
 * Turns pointer input into tap and long-press actions for a PIN entry. A long press plays haptic
 * feedback before its callback, and a tap opens the software keyboard before its callback.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PinCodeTapHandler(
    private val hapticFeedback: HapticFeedback,
    private val onLongPress: () -> Unit,
    private val keyboardController: SoftwareKeyboardController,
    private val onTap: () -> Unit
) : PointerInputEventHandler {
    /**
     * Runs as the pointer-input coroutine; detectTapGestures suspends here and handles gestures
     * until the coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongPress.invoke()
            },
            onTap = {
                keyboardController.show()
                onTap.invoke()
            }
        )
    }
}
