package com.fenbenix.chevron.feature.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButton

/** Tells the user that their PIN was reset; the button closes the dialog. */
@Composable
fun PinWasResetDialog(onDismiss: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(
            text = stringResource(R.string.pin_reset),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.title
        )
        primaryButton(
            text = stringResource(R.string.close),
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            onClick = { onDismiss() },
        )
    }
}
