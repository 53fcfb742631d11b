/*
 * Renders an error as a full-width column padded by 24dp: an optional title, an optional message
 * with link styling, then a full-width primary button that runs the given callback. A null title
 * or message draws nothing in its place, so the button is shown in every case.
 */
package com.fenbenix.chevron.feature.common.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.ui.compose.annotatedStringParams
import com.fenbenix.utils.ui.compose.LinkifiedAnnotatedText
import androidx.compose.material3.Text

@Composable
fun ErrorScreen(
    error: FenbenixError,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        // The title is turned into text using the current context, with 4dp below it before the
        // message.
        error.title?.let { title ->
            Text(
                text = title.toString(LocalContext.current),
                modifier = Modifier.padding(bottom = 4.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title
            )
        }
        // The message goes through stringFormatter and is paired with the link color before
        // LinkifiedAnnotatedText draws it in the secondary text color.
        error.msg?.let { details ->
            LinkifiedAnnotatedText(
                annotatedStringParams(stringFormatter(details), AppTheme.colors.link),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.body
            )
        }

        // With both title and message null, the 20dp top padding sits directly under the column's
        // 24dp edge.
        primaryButton(
            text = buttonText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            onClick = onButtonClick,
        )
    }
}
