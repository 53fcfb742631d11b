/*
 * Holds one Compose lambda that is built once, with a fixed key and no tracking, when the object
 * loads, so every caller shares it.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

object ComposableSingletonsStoreLocatorPagerItemFeaturesViewKt {
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(1209606600, false, ComposablePreviewLambda(18))
}
