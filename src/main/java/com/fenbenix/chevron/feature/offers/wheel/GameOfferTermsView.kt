/*
 * Shows an offer's terms in a vertically scrolling column: a localized title, the supplied terms
 * text, and a full-width close button. Scrolling is applied before the 24dp padding and the
 * navigation-bar inset, so that spacing scrolls with the content instead of staying fixed. Closing
 * always passes Offset.Zero to onClose, so callers get no tap position from this view.
 */
package com.fenbenix.chevron.feature.offers.wheel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.buttonTextResource

@Composable
fun GameOfferTermsView(
    modifier: Modifier = Modifier,
    terms: String,
    onClose: (Offset) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp)
            .navigationBarsPadding(),
    ) {
        Text(
            text = stringResource(R.string.wheel_offer_terms_and_conditions),
            style = AppTheme.typography.title,
            color = AppTheme.palette.primary,
        )
        // The terms are shown as given. An empty string leaves only the 4dp gap above the close
        // button's 20dp top padding.
        Text(
            text = terms,
            style = AppTheme.typography.body,
            color = AppTheme.palette.secondary,
            modifier = Modifier.padding(top = 4.dp)
        )

        buttonTextResource(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            textRes = R.string.close,
            onClick = { onClose(Offset.Zero) }
        )
    }
}
