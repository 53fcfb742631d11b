/*
 * Builds three top-level composable lambdas, each created once by composableLambdaInstance with
 * its own fixed key and an untracked flag.
 */
package com.fenbenix.chevron.feature.loyalty

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent
import com.fenbenix.chevron.feature.home.wallet.ComposableLambdaDispatcher

val rewardDetailsLambda0: ComposableLambda =
    composableLambdaInstance(
        -623567238,
        false,
        AddCardSectionContent(14)
    )

/**
 * The last two share ComposableLambdaDispatcher and differ only in the integer it is built with,
 * 11 or 12.
 */
val rewardDetailsLambda1: ComposableLambda =
    composableLambdaInstance(
        -1649980503,
        false,
        ComposableLambdaDispatcher(11)
    )

val rewardDetailsLambda2: ComposableLambda =
    composableLambdaInstance(
        1300326273,
        false,
        ComposableLambdaDispatcher(12)
    )
