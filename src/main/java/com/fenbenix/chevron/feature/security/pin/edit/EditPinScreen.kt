package com.fenbenix.chevron.feature.security.pin.edit

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.rewards.ComposablePreviewLambda

/**
 * Held at top level so every use shares one lambda instance.
 */
val editPinScreenLambda: ComposableLambda =
    composableLambdaInstance(957864531, false, ComposablePreviewLambda(12))
