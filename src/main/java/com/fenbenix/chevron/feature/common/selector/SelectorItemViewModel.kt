/*
 * Holds the data for one selector row. itemSelected is passed in from outside and receives
 * itemValue when the row is tapped. checkedState is the row's own flag, and the view gets it
 * read-only.
 */
package com.fenbenix.chevron.feature.common.selector

import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectorItemViewModel(
    val itemValue: Serializable?,
    val title: String,
    checked: Boolean,
    val iconResId: Int,
    val tintColor: Int,
    val itemSelected: MutableStateFlow<Serializable?>
) {

    val checkedState: MutableStateFlow<Boolean> = MutableStateFlow(checked)
    val checkedReadOnly: StateFlow<Boolean> = checkedState.asStateFlow()
}
