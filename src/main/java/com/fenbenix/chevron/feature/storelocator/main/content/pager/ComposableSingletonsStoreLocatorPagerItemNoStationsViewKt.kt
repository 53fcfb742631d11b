/*
 * Keeps a single Compose lambda, created once when the object loads, so every caller reuses the
 * same instance.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

object ComposableSingletonsStoreLocatorPagerItemNoStationsViewKt {
    /**
     * The field is exposed directly to Java, with no getter.
     */
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(924589543, false, ComposablePreviewLambda(19))
}
