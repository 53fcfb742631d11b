/*
 * Holds one Compose lambda that wraps gGc8RO4i2b3HNqyCk60(1) and is built once, untracked, for
 * every caller to reuse.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.foundation.text.selection.gGc8RO4i2b3HNqyCk60
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsStoreLocatorPagerStoresViewKt {
    /**
     * The field is exposed as static, with no getter.
     */
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(-159929322, false, gGc8RO4i2b3HNqyCk60(1))
}
