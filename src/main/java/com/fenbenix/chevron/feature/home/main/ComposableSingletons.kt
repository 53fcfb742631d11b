/*
 * Holds lambda instances and no-op fragment callbacks for three home screens in nested singleton
 * objects. Each value is created once, when its holder object is first accessed. Each lambda wraps
 * a ReferralPreviewComposable built with its own integer argument and is registered under its own
 * key with tracking turned off.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.feature.home.account.referral.ReferralPreviewComposable

object ComposableSingletons {
    object HomeMenuContainerViewKt {
        // Default update callback for the embedded fragment; does nothing.
        object NoOpFragmentCallback : (Fragment) -> Unit {
            override fun invoke(fragment: Fragment) {
            }
        }

        /**
         * The integer key identifies this lambda to the Compose runtime. The false argument marks
         * it as untracked.
         */
        val composableLambdaInstance: ComposableLambda =
            androidx.compose.runtime.internal.composableLambdaInstance(
                1763760473,
                false,
                ReferralPreviewComposable(5),
            )
    }

    object HomeScreenKt {
        val composableLambdaInstance: ComposableLambda =
            androidx.compose.runtime.internal.composableLambdaInstance(
                1836117490,
                false,
                ReferralPreviewComposable(6),
            )
        /**
         * This is a second lambda for the same screen, with its own key and argument, so both can
         * be used side by side.
         */
        val secondComposableLambdaInstance: ComposableLambda =
            androidx.compose.runtime.internal.composableLambdaInstance(
                2138111087,
                false,
                ReferralPreviewComposable(7),
            )
    }

    object HomeWalletContainerViewKt {
        // Default update callback for the embedded fragment; does nothing.
        object NoOpFragmentCallback : (Fragment) -> Unit {
            override fun invoke(fragment: Fragment) {
            }
        }

        /**
         * This follows the menu container's setup but uses a different key and argument, which
         * keeps the two lambdas distinct.
         */
        val composableLambdaInstance: ComposableLambda =
            androidx.compose.runtime.internal.composableLambdaInstance(
                -1068797287,
                false,
                ReferralPreviewComposable(8),
            )
    }
}
