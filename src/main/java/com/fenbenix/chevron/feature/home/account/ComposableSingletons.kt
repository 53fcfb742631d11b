/*
 * Holds a shared top-level composable lambda that shows the localized my profile label as body
 * large text with 8 dp horizontal padding.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

val myProfileLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.my_profile),
        modifier = Modifier.padding(horizontal = 8.dp),
        style = AppTheme.typography.bodyLarge
    )
}
