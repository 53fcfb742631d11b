/*
 * One picker row: a year header carrying year, or a month carrying date, plus a disabled flag and
 * a SelectedMode that withSelectedMode replaces through copy.
 */
package com.fenbenix.chevron.feature.filter

import java.util.Date

data class SelectReceiptPeriodItem(
    val isHeader: Boolean = false,
    val date: Date = Date(),
    val year: String = "",
    val selectedMode: Companion.SelectedMode = SelectedMode.NONE,
    val disabled: Boolean = false,
) {
    companion object {
        enum class SelectedMode {
            CENTER, RIGHT, LEFT, FULL_SQUARE, NONE
        }

        fun withSelectedMode(item: SelectReceiptPeriodItem, selectedMode: SelectedMode) =
            item.copy(selectedMode = selectedMode)
    }
}
