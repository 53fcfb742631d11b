/*
 * Holds three ComposableLambda values that are built once, when the file is first loaded, with
 * composableLambdaInstance. Each has its own fixed key and tracking turned off, so every caller
 * shares one instance instead of allocating one per composition.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.ComposePreviewLambda

val dialogLambda: ComposableLambda = composableLambdaInstance(1606660222, false, AddCardSectionContent(9))

val themeLambda: ComposableLambda = composableLambdaInstance(1352231809, false, AddCardSectionContent(10))

val contentLambda: ComposableLambda = composableLambdaInstance(-803844918, false, ComposePreviewLambda(13))
