/*
 * Holds one ComposableLambda for the payment methods screen as a static field, created once and
 * untracked, from ComposePreviewLambda(14).
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.ComposePreviewLambda

object `ComposableSingletons$PaymentMethodsScreenKt` {
    @JvmField
    val paymentMethodsScreenLambda: ComposableLambda =
        composableLambdaInstance(-1276467149, false, ComposePreviewLambda(14))
}
