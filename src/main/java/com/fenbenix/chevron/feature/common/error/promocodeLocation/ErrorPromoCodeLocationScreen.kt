/*
 * Lays out an error prompt in a padded, full-width column: an optional title, an optional message,
 * a fixed location image and a primary action button. The title and message come from the error's
 * nullable title and msg, each turned into a string with the current context. A null value skips
 * its row and leaves the rest of the layout unchanged. The button runs the suspending callback in
 * a coroutine scope tied to this composition, so the click handler itself never suspends.
 */
package com.fenbenix.chevron.feature.common.error.promocodeLocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.utils.ui.compose.LinkifiedText
import kotlinx.coroutines.launch

@Composable
fun ErrorPromoCodeLocationScreen(
    error: FenbenixError,
    onButtonClick: suspend () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    error.title?.let {
        Text(
            it.toString(LocalContext.current),
            modifier = Modifier.padding(bottom = 4.dp),
            color = AppTheme.palette.primaryText,
            style = AppTheme.typography.titleStyle
        )
    }

    error.msg?.let {
        LinkifiedText(
            it.toString(LocalContext.current),
            color = AppTheme.palette.secondaryText,
            style = AppTheme.typography.bodyStyle
        )
    }

    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(
        painter = painterResource(id = R.drawable.img_location_prompt),
        contentDescription = null,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .size(200.dp)
            .clip(RoundedCornerShape(16.dp)),
    )

    // Cancelled when this composable leaves the composition, which also cancels any onButtonClick
    // still running.
    val scope = rememberCoroutineScope()
    primaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        text = stringResource(R.string.enable_location_popup_action_button),
        onClick = { scope.launch { onButtonClick() } }
    )
}
