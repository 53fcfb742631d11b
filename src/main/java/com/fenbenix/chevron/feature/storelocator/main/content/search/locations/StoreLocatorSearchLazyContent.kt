/*
 * Builds the rows of a lazy list for store locator search, as a function object a lazy list can
 * call with its scope. An integer kind picks one of three layouts over the same untyped item list,
 * and each row click goes to the given handler.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations

import androidx.compose.foundation.lazy.LazyListScope

import com.fenbenix.chevron.feature.storelocator.main.content.IndexedLambda
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.ComposableSingletons
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreContentLambda
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreItemLambda
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreKeyLambda

internal class StoreLocatorSearchLazyContent(
    private val items: List<Any>,
    private val kind: Int,
    private val onItemClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Called with the list's scope whenever content is built; kinds 0 and 1 add plain rows with no
     * keys, so those rows are tracked by position.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> with(lazyListScope) {
                items(
                    items.size,
                    contentType = LocationContentTypeLambda(items),
                    itemContent = LocationItemLambda(items, onItemClick, items)
                )
            }
            1 -> with (lazyListScope) {
                items(
                    count = items.size,
                    contentType = RecentLocationContentTypeLambda(items),
                    itemContent = RecentLocationItemLambda(items, onItemClick)
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here and gives each store row a key, so rows
                // keep their state when stores move within the list.
                with(lazyListScope) {
                    items(
                        count = items.size,
                        key = StoreKeyLambda(IndexedLambda(8), items),
                        contentType = StoreItemLambda(items),
                        itemContent = StoreContentLambda(items, onItemClick)
                    )
                    // Added after the store rows even when the list is empty, so five stores give
                    // six list entries.
                    item(
                        content = ComposableSingletons.StoreLocatorSearchStoresViewKt.storesViewLambda
                    )
                }
            }
        }
    }
}
