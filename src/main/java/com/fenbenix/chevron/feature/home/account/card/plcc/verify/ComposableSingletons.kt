/*
 * Defines three top-level ComposableLambda values. Each one is built once by
 * composableLambdaInstance from a fixed key, the tracking flag set to false, and a lambda object
 * chosen by an integer index.
 */
package com.fenbenix.chevron.feature.home.account.card.plcc.verify

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.fenbenix.chevron.feature.common.location.CardFormLambda
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent

val composableLambda1: ComposableLambda =
    composableLambdaInstance(-990173436, false, AddCardSectionContent(4))

val composableLambda2: ComposableLambda =
    composableLambdaInstance(-2055140667, false, AddCardSectionContent(5))

val composableLambda3: ComposableLambda =
    composableLambdaInstance(1423988047, false, CardFormLambda(9))
