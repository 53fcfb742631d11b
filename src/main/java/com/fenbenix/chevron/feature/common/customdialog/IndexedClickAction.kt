/*
 * Wraps a callback with an index and runs it whatever text it is given.
 */
package com.fenbenix.chevron.feature.common.customdialog

class IndexedClickAction(private val onClick: () -> Unit, val index: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        onClick()
    }

}
