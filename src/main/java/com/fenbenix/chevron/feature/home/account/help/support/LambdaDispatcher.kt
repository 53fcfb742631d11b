/*
 * Picks one body by kind: kinds 2 and 5 set semantics properties on the receiver, kind 18 builds a
 * string, and any other kind returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.help.support

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.hideFromAccessibility
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel

// Shared body for several single-argument lambdas; most of them are no-op interaction callbacks.
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {

    /**
     * Each cast throws if o is null or of another type.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        2 -> {
            (o as SemanticsPropertyReceiver).hideFromAccessibility()
            Unit
        }
        5 -> {
            (o as SemanticsPropertyReceiver).contentType = ContentType.PhoneNumber
            Unit
        }
        // The id is appended with string concatenation, so an item with id 7 gives "filter_by_7".
        18 -> "filter_by_" + (o as SelectorItemViewModel).id
        else -> Unit
    }
}
