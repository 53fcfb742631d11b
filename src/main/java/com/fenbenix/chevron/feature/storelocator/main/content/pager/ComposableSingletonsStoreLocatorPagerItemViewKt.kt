/*
 * Keeps one shared Compose lambda that is built once when the object loads, so it is never
 * reallocated per call.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

object ComposableSingletonsStoreLocatorPagerItemViewKt {
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(950423406, false, ComposablePreviewLambda(21))
}
