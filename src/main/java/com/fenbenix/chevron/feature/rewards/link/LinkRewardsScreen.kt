package com.fenbenix.chevron.feature.rewards.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import kotlinx.coroutines.flow.StateFlow

/** Entry of a grocery rewards card number; submit is enabled while the number has a valid length. */
@Composable
fun LinkRewardsScreen(
    isLoading: StateFlow<Boolean>,
    textFieldHandler: TextFieldHandler,
    isButtonEnabled: StateFlow<Boolean>,
    store: (LinkRewardsInteraction) -> Unit,
) {
    val loading = isLoading.collectAsStateWithLifecycle().value
    val enabled = isButtonEnabled.collectAsStateWithLifecycle().value
    val text = textFieldHandler.value.collectAsStateWithLifecycle().value as String? ?: ""
    val submit = SubmitInteractionFunction(store, 0)
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ButtonBack(onClick = { store(LinkRewardsInteraction.Back) })
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.link_rewards_title),
                    style = AppTheme.typography.h2,
                    color = AppTheme.palette.primaryText,
                )
                OutlinedTextField(
                    value = text,
                    onValueChange = textFieldHandler::updateValue,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.link_rewards_number)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { if (enabled) submit(null) }),
                )
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled && !loading,
                    textRes = R.string.submit,
                    onClick = { submit(null) },
                )
            }
        }
        if (loading) FullscreenLoadingView()
    }
}
