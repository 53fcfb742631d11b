package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.common.location.CardFormLambda

/**
 * Built once when the class loads, so every caller shares the same lambda instance.
 */
object `ComposableSingletons$AddCreditCardHelpViewKt` {
    // Cached composable lambda used by the add-card help view.
    @JvmField
    val helpViewLambda: ComposableLambda = composableLambdaInstance(-1959112536, false, CardFormLambda(8))
}
