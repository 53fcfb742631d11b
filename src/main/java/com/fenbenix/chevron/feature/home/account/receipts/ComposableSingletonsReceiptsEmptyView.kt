/*
 * Holds one untracked composable lambda, built once when the file loads, that calls ComposePreview
 * with no arguments, so any declared defaults apply.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val EmptyViewPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = -929541951,
    tracked = false,
    block = @Composable {
        ComposePreview()
    },
)
