/*
 * Holds one shared, untracked composable lambda instance that wraps OffersContentLambda built with
 * argument 28.
 */
package com.fenbenix.chevron.feature.home.services

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.main.content.offers.OffersContentLambda

val PartnerServicesScreenLambda = composableLambdaInstance(-1984659911, false, OffersContentLambda(28))
