package com.fenbenix.chevron.feature.common.location

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.utils.compose.AppTheme

/** Opens the settings screen for [alertType], then closes the dialog. */
@Composable
internal fun LocationDialogContent(alertType: LocationAlertType, viewModel: LocationAlertViewModel) {
    AppTheme {
        LocationAlertScreen(onGoToSettingsClick = { context ->
            val intent = Intent(alertType.settingsAction)
            if (alertType == LocationAlertType.NO_PERMISSION) intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
            viewModel.onBackPressed()
        })
    }
}
