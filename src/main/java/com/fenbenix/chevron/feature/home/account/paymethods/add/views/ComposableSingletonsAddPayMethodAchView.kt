/*
 * Holds two untracked composable lambdas, each built once when the file loads, that call
 * BrandedPreview with connected set to false and true.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The key is a fixed identity for this instance; each lambda here uses its own.
 */
internal val AchPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1536512393,
    tracked = false,
    block = @Composable {
        BrandedPreview(connected = false)
    },
)
internal val AchSecondaryLambda : ComposableLambda = composableLambdaInstance(
    key = 1457805852,
    tracked = false,
    block = @Composable {
        BrandedPreview(connected = true)
    },
)
