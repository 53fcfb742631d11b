/*
 * Sealed set of events the watch view model emits for its activity, holding one case.
 */
package com.fenbenix.core.base

sealed class BaseFenbenixWatchEvent {
    data object ToggleKeyboard : BaseFenbenixWatchEvent()
}
