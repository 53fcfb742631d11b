/*
 * Holds two top-level composable lambdas, each made once by composableLambdaInstance with its own
 * fixed key and untracked flag, around an AddCardSectionContent built with 15 or 16.
 */
package com.fenbenix.chevron.feature.misc

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent

val deepLinkLambda0: ComposableLambda =
    composableLambdaInstance(
        1468376906,
        false,
        AddCardSectionContent(15)
    )

val deepLinkLambda1: ComposableLambda =
    composableLambdaInstance(
        -1635162412,
        false,
        AddCardSectionContent(16)
    )
