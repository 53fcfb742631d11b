/*
 * Turns one untyped callback into several single-argument lambdas, with lambdaId choosing the
 * behaviour at each call. Ids 0 to 4 cast the argument to a UI value, wrap it in a search, map or
 * pager interaction, and pass it on. Any other id treats the argument as a Throwable and asks the
 * callback for a matching copy.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search

import androidx.compose.ui.focus.FocusState

import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.model.store.Store

/**
 * A single type serves every wrapping, so the id given at construction must match the argument
 * type the caller will pass, or the cast in invoke throws.
 */
class InteractionCallbackAdapter(callback: Function1<*, *>, lambdaId: Int) : (Any?) -> Any? {
    // Selects which wrapping this instance performs.
    @JvmField
    val lambdaId: Int = lambdaId

    /**
     * Generic erasure means this cast never fails here; a mismatched callback fails only when it
     * is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val callback: (Any?) -> Any? = callback as (Any?) -> Any?

    override fun invoke(obj: Any?): Any? {
        // The field is read once into a local, and every branch below uses that local.
        val callback = this.callback
        when (lambdaId) {
            0 -> {
                val state = obj as FocusState
                callback(StoreLocatorBottomSheetSearchInteractions.FocusChanged(state.isFocused))
                return Unit
            }
            1 -> {
                callback(StoreLocatorBottomSheetSearchInteractions.QueryChanged(obj as String))
                return Unit
            }
            2 -> {
                callback(StoreLocatorMapInteractions.StoreSelected((obj as StoreLocatorMapItem).storeId))
                // Unlike the other branches, this one returns true rather than Unit to its caller.
                return true
            }
            3 -> {
                callback(StoreLocatorPagerInteractions.StoreClicked(obj as Store))
                return Unit
            }
            4 -> {
                callback(StoreLocatorPagerInteractions.OpenNavigator(obj as Store))
                return Unit
            }
            else -> {
                // Keeps the created exception only if its message matches the original one.
                val e = obj as Throwable
                // An exception from the callback, or a result that is not a Throwable, becomes
                // null. Example: e is IOException("timeout"). A copy whose message is "timeout",
                // or equals e.toString(), is kept; a copy whose message is "x" gives null. A null
                // obj throws before this point.
                return runCatching {
                    val copy = callback(e) as Throwable
                    if (e.message != copy.message && copy.message != e.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}
