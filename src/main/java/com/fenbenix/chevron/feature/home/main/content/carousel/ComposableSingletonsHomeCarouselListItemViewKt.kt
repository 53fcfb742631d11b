/*
 * Holds one ComposableLambda, created once at object initialization, that wraps
 * ApolloExceptionMapper(15) and is not tracked.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.referral.ApolloExceptionMapper

object ComposableSingletonsHomeCarouselListItemViewKt {
    @JvmField
    val content: ComposableLambda = composableLambdaInstance(9621622, false, ApolloExceptionMapper(15))
}
