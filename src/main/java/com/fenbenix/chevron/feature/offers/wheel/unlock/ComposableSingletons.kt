/*
 * Holds three top-level ComposableLambda values, each built once by composableLambdaInstance
 * around a content lambda object, with a fixed integer key identifying it to the Compose runtime
 * and false passed as its tracked flag.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.offers.restricted.ComposablePreviews
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationContentLambda

public val offerUnlockLambda1: ComposableLambda = composableLambdaInstance(-759031705, false, AgeVerificationContentLambda(11))

public val offerUnlockLambda2: ComposableLambda = composableLambdaInstance(-1648599850, false, ComposablePreviews(12))

public val offerUnlockLambda3: ComposableLambda = composableLambdaInstance(-1137959566, false, ComposablePreviews(13))
