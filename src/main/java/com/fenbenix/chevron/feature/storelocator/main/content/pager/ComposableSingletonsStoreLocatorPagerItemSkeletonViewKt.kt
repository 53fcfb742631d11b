/*
 * Holds one Compose lambda that is created untracked with a fixed key on first load and then
 * shared by every caller.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

object ComposableSingletonsStoreLocatorPagerItemSkeletonViewKt {
    /**
     * A static field, read without a getter.
     */
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(2062135932, false, ComposablePreviewLambda(20))
}
