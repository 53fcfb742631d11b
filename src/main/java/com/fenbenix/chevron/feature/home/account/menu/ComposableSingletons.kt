/*
 * Holds one shared, untracked composable lambda wrapping add-card section content, built once at
 * file load.
 */
package com.fenbenix.chevron.feature.home.account.menu

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent

val `lambda-1` = composableLambdaInstance(-1948858898, false, AddCardSectionContent(8))
