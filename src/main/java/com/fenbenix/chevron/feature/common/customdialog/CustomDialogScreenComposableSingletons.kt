/*
 * Keeps a single ComposableLambda in an object so every caller reuses the same instance; it is
 * untracked, has a fixed key, and delegates to BrandedPreviewLambda with functionId 26.
 */
package com.fenbenix.chevron.feature.common.customdialog

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import app.compose.recompose.BrandedPreviewLambda

public object CustomDialogScreenComposableSingletons {
    public val customStyledDialogLambda: ComposableLambda = composableLambdaInstance(
        key = 1188242928,
        tracked = false,
        block = BrandedPreviewLambda(
            functionId = 26,
        ),
    )
}
