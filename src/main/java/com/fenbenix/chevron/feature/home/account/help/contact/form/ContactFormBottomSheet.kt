package com.fenbenix.chevron.feature.home.account.help.contact.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * Asks how the request should be answered before it is sent.
 */
@Composable
internal fun ContactFormBottomSheet(interact: (ContactOptionCallbacks.() -> Unit) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.contact_us_reply_title),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.titleStyle
        )
        ContactUsListItemView(R.string.contact_by_email, null, { interact { onContactByEmailClick() } })
        ContactUsListItemView(R.string.contact_by_phone, null, { interact { onContactByPhoneClick() } })
        ContactUsListItemView(R.string.contact_us_do_not_contact, null, { interact { onDoNotContactClick() } })
    }
}
