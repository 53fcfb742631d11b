package com.fenbenix.chevron.feature.common

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds an [item] and its [position] in the chooser's list, along with its [selected] flow.
 */
class ChooserItem<T>(
    val position: Int,
    val item: Enum<*>,
    val selected: MutableSharedFlow<T>,
)
