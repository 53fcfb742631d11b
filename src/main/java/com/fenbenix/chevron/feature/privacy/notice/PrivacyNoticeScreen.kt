package com.fenbenix.chevron.feature.privacy.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import com.fenbenix.chevron.feature.register.startwithphone.PrivacyNoticeView
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenInteractions
import com.fenbenix.chevron.utils.compose.PrimaryButton
import kotlinx.coroutines.flow.StateFlow

/** The privacy notice on its own screen: the notice with its settings button, and Continue. */
@Composable
fun PrivacyNoticeScreen(
    uiState: StateFlow<PrivacyNoticeUiData>,
    interact: (PrivacyNoticeInteraction) -> Unit,
) {
    val data by uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp)) {
        PrivacyNoticeView(
            modifier = Modifier.fillMaxWidth(),
            data = data,
            interact = { if (it is StartWithPhoneScreenInteractions.PrivacySettings) interact(PrivacyNoticeInteraction.Settings) },
        )
        PrimaryButton(
            modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            text = R.string.continue_btn,
            onClick = { interact(PrivacyNoticeInteraction.Continue) },
        )
    }
}
