/*
 * Draws the receipts screen's empty state: a round icon badge with a title and a hint, centred in
 * the space above a full-width clear-filter button. The inner column takes all height that the
 * button leaves, so the message sits in the middle of that area. navigationBarsPadding keeps the
 * button above the system navigation bar. Tapping the button only sends a ClearFilterClick to the
 * interact callback, so the caller decides what clearing the filter does.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButton

@Composable
fun ReceiptsEmptyView(
    interact: (ReceiptsInteractions) -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize().navigationBarsPadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // weight(1f) makes this column fill the height left over after the button, so
    // Arrangement.Center centres the message there. Without it, the outer Top arrangement would
    // stack the message at the top of the screen.
    Column(
        modifier = Modifier.weight(1f).padding(horizontal = 44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 128 dp circle filled with surfaceVariant forms the badge, and contentAlignment centres
        // the icon inside it.
        Box(
            Modifier.size(128.dp).background(
                AppTheme.palette.surfaceVariant, shape = CircleShape
            ), contentAlignment = Alignment.Center
        ) {
            // With contentDescription set to null, accessibility services skip the icon and read
            // the text below it instead.
            Icon(
                painter = painterResource(id = R.drawable.ic_no_transactions),
                contentDescription = null,
                tint = AppTheme.palette.iconTint
            )
        }

        Text(
            text = stringResource(id = R.string.can_not_find_transactions),
            modifier = Modifier.padding(top = 32.dp),
            color = AppTheme.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge,
        )

        // Secondary hint sits 8 dp below the title; both texts wrap and centre within the 44 dp
        // side padding.
        Text(
            text = stringResource(id = R.string.try_to_change_the_filter),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
    }

    // Each tap builds a new ClearFilterClick with its default textId.
    primaryButton(
        stringResource(R.string.clear_filter),
        Modifier.padding(start = 24.dp, end = 24.dp, bottom = 8.dp).fillMaxWidth(),
        leftIcon = R.drawable.ic_close,
        onClick = { interact(ReceiptsInteractions.ClearFilterClick()) },
    )

}
