package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function3

/** Lambda class for AddCreditCardFieldHelp */
internal class AddCreditCardHelpVisibilityLambda(
    private val owner: AddCreditCardFieldHelp,
    private val arity: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  /**
   * The animation scope is not used; the help view gets only the owner, and 0 replaces the
   * caller's change flags.
   */
  override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { AddCreditCardHelpView(Modifier, owner) }
    // Composable lambdas compile to (Composer, Int) -> Unit, so the body runs with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
  }
}
