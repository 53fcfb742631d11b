/*
 * Holds one shared composable lambda instance, built once at file level from an
 * OffersContentLambda.
 */
package com.fenbenix.chevron.feature.home.notatstation

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.main.content.offers.OffersContentLambda

internal val notAtStationLambda = composableLambdaInstance(-1644335089, false, OffersContentLambda(27))
