package com.fenbenix.chevron.feature.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import kotlinx.coroutines.flow.StateFlow

/** Title and text of the activation result, and a button that closes the sheet with its label. */
@Composable
fun bybeOfferActivationBottomSheetView(
    stateFlow: StateFlow<BybeOfferActivationBottomSheetState>,
    onClose: (String) -> Unit,
) {
    val state by stateFlow.collectAsStateWithLifecycle()
    val result = state.offerActivationResult ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = result.title,
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline,
        )
        Text(
            text = result.text,
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            textRes = R.string.got_it,
            onClick = onClose,
        )
    }
}
