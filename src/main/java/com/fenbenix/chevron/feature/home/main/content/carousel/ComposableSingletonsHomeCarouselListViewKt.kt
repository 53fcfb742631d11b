/*
 * Holds one ComposableLambda, created once at object initialization, that wraps
 * ApolloExceptionMapper(16) and is not tracked.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ApolloExceptionMapper

object ComposableSingletonsHomeCarouselListViewKt {
    @JvmField
    val content: ComposableLambda = composableLambdaInstance(282952693, false, ApolloExceptionMapper(16))
}
