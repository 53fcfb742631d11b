/*
 * Holds a clamped index, starting at 0, exposed read-only as a StateFlow that previous and next
 * step by one.
 */
package com.fenbenix.chevron.utils.custom

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SwitcherController(
    private val maxIndex: Int = Int.MAX_VALUE
) {
    private val currentIndex = MutableStateFlow(0)
    val currentIndexFlow: StateFlow<Int> = currentIndex.asStateFlow()

    fun previous() {
        currentIndex.update {
            (it - 1).coerceAtLeast(0)
        }
    }

    /**
     * maxIndex acts as an item count: with maxIndex 3, next stops at 2.
     */
    fun next() {
        currentIndex.update {
            (it + 1).coerceAtMost(maxIndex - 1)
        }
    }
}
