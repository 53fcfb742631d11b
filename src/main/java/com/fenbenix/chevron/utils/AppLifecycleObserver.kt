/*
 * Tracks foreground state as a shared singleton: the observed lifecycle's onStart sets the flag
 * true, onStop sets it false, and callers read the flag through the read-only foreground flow.
 */
package com.fenbenix.chevron.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Starts false, so the state reads as background until the first onStart arrives.
     */
    private val foregroundState = MutableStateFlow(false)
    val foreground: StateFlow<Boolean> = foregroundState.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        foregroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundState.value = false
    }
}
