package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * An object defining a state for a boolean value
 *
 * @property initialValue The value the created state starts with
 */
class BooleanStateFactory(val initialValue: Boolean): () -> MutableState<Boolean> {
    /**
     * Each call creates a new state, so states from one factory never share a value.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(initialValue)
    }
}
