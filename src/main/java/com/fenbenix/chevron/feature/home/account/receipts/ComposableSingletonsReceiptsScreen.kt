/*
 * Holds three untracked composable lambdas, each built once when the file loads, that call
 * ComposePreview with a growing set of flags: none, then isFiltered, then isFiltered with
 * isEmptyQuery and shouldShowFilterDrawer.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val ScreenPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = -2046193621,
    tracked = false,
    block = @Composable {
        // Passes no arguments, so declared defaults apply.
        ComposePreview()
    },
)
internal val ScreenSecondaryLambda : ComposableLambda = composableLambdaInstance(
    key = -931640831,
    tracked = false,
    block = @Composable {
        ComposePreview(isFiltered = true)
    },
)
internal val ScreenTertiaryLambda : ComposableLambda = composableLambdaInstance(
    key = -470265166,
    tracked = false,
    block = @Composable {
        ComposePreview(isFiltered = true, isEmptyQuery = true, shouldShowFilterDrawer = true)
    },
)
