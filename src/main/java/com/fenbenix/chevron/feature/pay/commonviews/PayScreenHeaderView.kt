package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack

/**
 * Header of the pay screens: back, the step's title, the next step and, once a pump is chosen
 * (a value other than 0), its number.
 */
@Composable
fun PayScreenHeaderView(
    modifier: Modifier = Modifier,
    state: State<Int>,
    title: String,
    next: String,
    onBack: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        ButtonBack(onClick = onBack)
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(text = title, color = AppTheme.palette.text, style = AppTheme.typography.title)
            Text(text = next, color = AppTheme.palette.textSecondary)
            if (state.value != 0) {
                Text(text = stringResource(R.string.pump_number_format, state.value.toString()))
            }
        }
    }
}
