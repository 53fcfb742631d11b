package com.fenbenix.chevron.feature.home.account.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ButtonSecondary
import kotlinx.coroutines.flow.StateFlow

/**
 * The refer-a-friend sheet: the configured image, title and text, then share and copy buttons.
 */
@JvmName("referralCodeBottomSheetView")
@Composable
fun ReferralCodeBottomSheetView(
    stateFlow: StateFlow<ReferralCodeBottomSheetState>,
    interact: (ReferralCodeBottomSheetInteraction) -> Unit,
) {
    val state by stateFlow.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        state.imageUrl?.let {
            AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxWidth())
        }
        state.title?.let {
            Text(text = it, style = AppTheme.typography.title, color = AppTheme.palette.title)
        }
        state.text?.let {
            Text(text = it, style = AppTheme.typography.body, color = AppTheme.palette.text)
        }
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.referral_share_link),
        ) { interact(ReferralCodeBottomSheetInteraction.Share) }
        ButtonSecondary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.referral_copy_code),
        ) { interact(ReferralCodeBottomSheetInteraction.Copy) }
    }
}
