package com.fenbenix.chevron.feature.storelocator.details

import com.fenbenix.chevron.model.store.Store

/**
 * Kind 0 handles a phone number click and asks for the dialer; any other kind handles a map
 * marker click, passes the store on and reports the click as consumed.
 */
class StoreDetailsActionFunction(
    private val callback: Function1<*, *>,
    private val store: Store,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * The cast is unchecked. A callback whose real parameter type does not match the passed value
     * fails with ClassCastException only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                (callback as (Any?) -> Any?)(StoreDetailsInteractions.OpenDialer(store))
                // Returning Unit here means no consumed flag for the phone click.
                Unit
            }
            else -> {
                (callback as (Any?) -> Any?)(store)
                true
            }
        }
    }
}
