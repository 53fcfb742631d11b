/*
 * Renders the wheel offer's terms and conditions as a vertically scrolling sheet with a localized
 * title, the caller-supplied terms text and a full-width close button. Pressing the button passes
 * the localized close label back through onClose instead of calling it with no argument.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.StyledButton

@Composable
fun WheelOfferTerms(
  modifier: Modifier = Modifier,
  terms: String,
  onClose: (String) -> Unit
) {
  // Padding comes after verticalScroll, so the 24dp margin and the navigation-bar inset sit inside
  // the scrolled content and scroll with it.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .verticalScroll(rememberScrollState())
      .padding(24.dp)
      .navigationBarsPadding()
  ) {
    Text(
      text = stringResource(R.string.wheel_offer_terms_and_conditions),
      style = AppTheme.typography.title,
      color = AppTheme.colors.primaryText
    )
    Text(
      modifier = Modifier.padding(top = 4.dp),
      text = terms,
      style = AppTheme.typography.body,
      color = AppTheme.colors.secondaryText
    )
    // Resolved here because stringResource is composable and cannot be called from inside the
    // onClick lambda.
    val closeText = stringResource(R.string.close)
    StyledButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 20.dp),
      textRes = R.string.close,
      onClick = { onClose(closeText) }
    )
  }
}
