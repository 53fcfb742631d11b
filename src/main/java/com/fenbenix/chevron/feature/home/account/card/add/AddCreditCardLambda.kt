/*
 * Runs the add-card screen's composable content through a plain Function2 that is called with an
 * existing composer and changed flags. invoke wraps Content in a composable lambda and runs it
 * with that composer. At arity 0 Content builds a second instance with arity 1 inside AppTheme. At
 * arity 1 it hands the activity view model's state, help flow and edit state to
 * AddCreditCardScreen, and at any other arity it lays out one help card.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.applyTextStyle
import com.fenbenix.chevron.utils.compose.filledContainer

import kotlin.jvm.functions.Function2

/**
 * Composable content of the add-card screen: 0 is the themed screen, 1 the screen itself, any
 * other value the help view of an [AddCreditCardFieldHelp].
 */
internal class AddCreditCardLambda
/**
 * owner must be an AddCreditCardActivity for arity 0 or 1, because arity 0 passes it on to the
 * arity-1 instance. For any other arity it must be an AddCreditCardFieldHelp, or the cast in
 * Content throws ClassCastException.
 */
constructor(
    private val owner: Any,
    private val arity: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Content() }
    // Composable lambdas compile to (Composer, Int) -> Unit, so the body runs with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
  }

  @Composable
  private fun Content() {
    when (arity) {
      // The nested instance is invoked with 0 as its changed flags, so it reports no known
      // parameter state to the runtime.
      0 -> AppTheme(null) { AddCreditCardLambda(owner, 1).invoke(currentComposer, 0) }
      1 -> {
        val owner = owner as AddCreditCardActivity
        val viewModel = owner.viewModel()
        val state = viewModel.state
        val helpFlow = viewModel.helpFlow
        val editState = viewModel.editState
        // Keyed on owner, so the same callback survives recomposition and a new one is built only
        // when the activity instance changes.
        val callback = remember(owner) { AddCreditCardCallback(owner, 1) }
        AddCreditCardScreen(
            state = state,
            help = helpFlow,
            editState = editState,
            callback = callback,
        )
      }
      else -> {
        val owner = owner as AddCreditCardFieldHelp
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .filledContainer(AppTheme.palette.containerColor)
                    .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // weight(1f) lets the column fill the width left after the trailing icon in the row
          // layout.
          Column(
              modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.spacedBy(8.dp),
              horizontalAlignment = Alignment.Start,
          ) {
            // An id of 0 means no resource, so each text or icon is skipped on its own; with all
            // ids 0 only the padded empty container is drawn.
            if (owner.titleId != 0)
                Text(
                    text = stringResource(owner.titleId),
                    color = AppTheme.palette.titleColor,
                    style = AppTheme.typography.body.applyTextStyle(),
                )
            if (owner.textId != 0)
                Text(
                    text = stringResource(owner.textId),
                    color = AppTheme.palette.bodyColor,
                    style = AppTheme.typography.body,
                )
            if (owner.showAsColumn && owner.iconId != 0)
                Icon(painter = painterResource(owner.iconId), contentDescription = null, tint = Color.Unspecified)
          }
          if (!owner.showAsColumn && owner.iconId != 0)
              Icon(painter = painterResource(owner.iconId), contentDescription = null, tint = Color.Unspecified)
        }
      }
    }
  }
}
