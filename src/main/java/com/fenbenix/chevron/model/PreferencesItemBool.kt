/*
 * Holds one on/off preference row: which preference it is, whether it's checked and whether it's
 * enabled.
 */
package com.fenbenix.chevron.model

data class PreferencesItemBool(
    val type: PreferencesType,
    val isChecked: Boolean = false,
    val enabled: Boolean = true
) {
    companion object {
        val STUB = PreferencesItemBool(PreferencesType.PRINT_RECEIPT)
    }
}
