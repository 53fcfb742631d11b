/*
 * Holds one untracked composable lambda, built once when the file loads, that calls BrandedPreview
 * with connected false and isBright true.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val GPayPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = 695221309,
    tracked = false,
    block = @Composable {
        BrandedPreview(connected = false, isBright = true)
    },
)
