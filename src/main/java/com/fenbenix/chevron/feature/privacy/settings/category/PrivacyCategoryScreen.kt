/*
 * Renders one consent category as a back button, then a row with the category title and either a
 * switch or an always-active label, then the description. It collects the view model's state flow
 * with lifecycle awareness, so collection pauses while the screen is below the started state.
 * Every user action goes out through the interact callback, and nothing here changes state. The
 * switch keeps no state of its own: it shows isOn from the flow, and a change only sends Toggle,
 * so the view model's update drives the redraw.
 */
package com.fenbenix.chevron.feature.privacy.settings.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ScreenSetup
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.chevron.utils.compose.switchColors
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PrivacyCategoryScreen(
    uiDataFlow: StateFlow<PrivacyCategoryUiData>,
    interact: (PrivacyCategoryInteraction) -> Unit,
) {
    ScreenSetup()
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        ButtonBack(onClick = { interact(PrivacyCategoryInteraction.Back) })
        val uiData by uiDataFlow.collectAsStateWithLifecycle()
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f makes the title take the width left after the switch or label, so a long
            // title wraps instead of pushing them out of the row.
            Text(
                text = stringFormatter(uiData.title),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            // Only non-editable categories show the label instead of a switch, and the activity
            // marks only strictly necessary as non-editable.
            if (uiData.isEditable) {
                Switch(
                    checked = uiData.isOn,
                    onCheckedChange = { interact(PrivacyCategoryInteraction.Toggle) },
                    colors = switchColors()
                )
            } else {
                Text(
                    text = stringFormatter(uiData.alwaysActive),
                    color = AppTheme.palette.secondaryText,
                    style = AppTheme.typography.bodyLarge,
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                )
            }
        }
        // Each text has its own remembered scroll state, so a long description scrolls
        // independently of the header row.
        Text(
            text = stringFormatter(uiData.description),
            color = AppTheme.palette.bodyText,
            style = AppTheme.typography.bodyMedium,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        )
    }
}
