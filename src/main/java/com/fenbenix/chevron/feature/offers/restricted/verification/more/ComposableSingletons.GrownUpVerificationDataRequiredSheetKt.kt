/*
 * Exposes one composable lambda instance as a JVM static field, with its content supplied by a
 * BrandedPreviewDispatcher.
 */
@file:JvmName("ComposableSingletons\$GrownUpVerificationDataRequiredSheetKt")

package com.fenbenix.chevron.feature.offers.restricted.verification.more

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.utils.compose.BrandedPreviewDispatcher

/**
 * The lambda is created once and shared by every reader of this field.
 */
@JvmField
val requiredSheetLambda: ComposableLambda = composableLambdaInstance(-2060793462, false, BrandedPreviewDispatcher(24))
