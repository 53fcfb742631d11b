package com.fenbenix.chevron.feature.home.account.help.contact.enter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.textFieldColors

/**
 * Stateless: shows the email or phone field of the state's channel and reports edits, submit and
 * back through onInteraction.
 */
@Composable
fun EnterContactInfoScreen(
    state: EnterContactInfoState,
    onInteraction: (EnterContactInfoInteractions) -> Unit,
) {
    WhiteStatusBar()
    val submitText = stringResource(R.string.submit)
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonBack(onClick = { onInteraction(EnterContactInfoInteractions.Back) })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(state.titleRes),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.titleStyle,
            )
            Text(
                text = stringResource(state.descriptionRes),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.bodyStyle,
            )
            OutlinedTextField(
                value = state.identifier,
                onValueChange = { onInteraction(EnterContactInfoInteractions.IdentifierChanged(it)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                label = { Text(text = stringResource(state.labelRes)) },
                trailingIcon = { Image(painter = painterResource(state.iconRes), contentDescription = null) },
                isError = state.errorRes != null,
                supportingText = state.errorRes?.let { { Text(text = stringResource(it)) } },
                visualTransformation = state.visualTransformation,
                keyboardOptions = KeyboardOptions(keyboardType = state.keyboardType),
                keyboardActions = KeyboardActions(onDone = { onInteraction(EnterContactInfoInteractions.Submit(submitText)) }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors(),
            )
            primaryButton(
                text = submitText,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 24.dp),
                enabled = state.isSubmitEnabled,
                onClick = { onInteraction(EnterContactInfoInteractions.Submit(submitText)) },
            )
        }
    }
}
