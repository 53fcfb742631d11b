/*
 * Builds the content of three small dialogs as one object that can be called like a compiled
 * composable, taking a Composer and a changed-flags Int. The selector, fixed at construction,
 * picks which layout is drawn. The two callbacks are shared by every layout: the filled primary
 * button always calls onPrimaryClick and the text button always calls onSecondaryClick. invoke
 * hands the caller's composer and flags straight to the content lambda.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.buttonTextResource
import com.fenbenix.chevron.utils.compose.primaryButtonResource

import com.chevron.extramile.R

/**
 * selector picks the dialog: 0 is the default-payment prompt, 1 the phone-updated notice, and any
 * other value, negative ones included, renders the PIN-reset notice.
 */
class DialogContentLambda(@JvmField val selector: Int,
                          @JvmField val onPrimaryClick: Function1<Any?, Unit>,
                          @JvmField val onSecondaryClick: Function1<Any?, Unit>) : Function2<Composer, Int, Unit> {

  // Composable body; the compiler lowers it to the (Composer, Int) form that invoke forwards to.
  private val content: @Composable () -> Unit = {
    when (selector) {
      // Default payment method dialog
      0 -> {
        // Modifiers apply in order, so the navigation-bar inset is added inside the 24dp side and
        // top and 8dp bottom padding. spacedBy puts a 20dp gap between the two buttons and pushes
        // them to the bottom if the column has spare height.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 24.dp, bottom = 8.dp).navigationBarsPadding(), verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.Bottom), horizontalAlignment = Alignment.CenterHorizontally) {
          // Confirming the default calls onPrimaryClick.
          primaryButtonResource(modifier = Modifier.fillMaxWidth(), textRes = R.string.set_as_default, onClick = onPrimaryClick)
          // Declining calls onSecondaryClick, the same callback the close buttons use in the other
          // layouts.
          buttonTextResource(modifier = Modifier.fillMaxWidth(), textRes = R.string.do_not_set_as_default, onClick = onSecondaryClick)
        }
      }
      // Phone updated dialog
      1 -> {
        // Unlike selector 0, gaps come from each child's own top padding rather than from the
        // arrangement, and content is aligned to the start edge instead of centred.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 24.dp, bottom = 8.dp).navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Text(text = stringResource(R.string.number_was_updated), color = AppTheme.palette.textPrimary, style = AppTheme.typography.headline)
          // The 4dp top padding keeps this body text close under the headline.
          Text(text = stringResource(R.string.your_payment_methods_have_been_removed), modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = AppTheme.palette.textSecondary, style = AppTheme.typography.body)
          // The 24dp gap separates the text block from the buttons, and this button calls
          // onPrimaryClick.
          primaryButtonResource(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), textRes = R.string.add_a_payment_method_now, onClick = onPrimaryClick)
          // The transparent border and primary text colour make this look like a plain text link.
          // It sits 20dp below the primary button.
          buttonTextResource(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), textRes = R.string.close, textColor = ChevronButtonDefaults.colorsText(textColor = AppTheme.palette.textPrimary, borderColor = Color.Transparent), onClick = onSecondaryClick)
        }
      }
      // PIN reset dialog
      else -> {
        // This differs from selector 1 only in its title string.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 24.dp, bottom = 8.dp).navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // Only this title differs from the phone-updated layout.
          Text(text = stringResource(R.string.pin_reset_bs_error__title), color = AppTheme.palette.textPrimary, style = AppTheme.typography.headline)
          Text(text = stringResource(R.string.your_payment_methods_have_been_removed), modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = AppTheme.palette.textSecondary, style = AppTheme.typography.body)
          // The callbacks are wired as in selector 1, so callers can handle both notices with the
          // same pair.
          primaryButtonResource(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), textRes = R.string.add_a_payment_method_now, onClick = onPrimaryClick)
          buttonTextResource(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), textRes = R.string.close, textColor = ChevronButtonDefaults.colorsText(textColor = AppTheme.palette.textPrimary, borderColor = Color.Transparent), onClick = onSecondaryClick)
        }
      }
    }
  }

  /**
   * The cast relies on the compiled form of the content lambda, and composer and changed pass
   * through unchanged.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(composer: Composer, changed: Int) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
  }
}
