/*
 * Holds the measured children of a vertical column as an observable list that is read-only from
 * outside, together with a separate map of visibility flags keyed by string.
 */
package com.fenbenix.chevron.utils.compose

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VerticalColumnChildrenVisibilityState {

    internal val mutableChildren = MutableStateFlow<List<Child>>(emptyList())
    val children = mutableChildren.asStateFlow()

    val visibilityStates = MutableStateFlow(mapOf<String, Boolean>())

    data class Child(
        val key: String,
        val height: Int,
        val yOffset: Float,
        val threshold: Float,
        val onVisibilityChanged: (isVisible: Boolean) -> Unit,
    ) {
        // Worked example with height 100, yOffset 40 and threshold 0.25: activeStart is 65,
        // activeTop is 115 and activeEnd is 165.
        val activeTop: Float = (yOffset + height) - (height * threshold)
        val activeEnd: Float = (height * threshold) + (yOffset + height)
        val activeStart = (height * threshold) + yOffset
    }
}
