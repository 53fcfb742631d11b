/*
 * Holds two shared composable lambdas, each built once with its own fixed key and tracking turned
 * off.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent
import com.fenbenix.chevron.feature.home.wallet.ComposableLambdaDispatcher

/**
 * Its body comes from AddCardSectionContent(13), unlike the second lambda, which uses
 * ComposableLambdaDispatcher(8).
 */
val screenLambda: ComposableLambda = composableLambdaInstance(
    key = 246057014,
    tracked = false,
    block = AddCardSectionContent(13)
)

val secondScreenLambda: ComposableLambda = composableLambdaInstance(
    key = 1476665264,
    tracked = false,
    block = ComposableLambdaDispatcher(8)
)
