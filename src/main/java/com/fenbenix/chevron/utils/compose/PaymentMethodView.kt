/*
 * Draws one payment method as a clickable row, plus a secondary button for adding a new method.
 * The row has an optional leading icon, a title and a subtitle. On the right it has an optional
 * logo and action icon. When the item has no subtitle and a balance fetch is in progress, the
 * subtitle slot shows placeholder text. A keyed coroutine rotates that text every 500 ms through
 * three string resources, and restarts whenever the in-progress flag changes.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.utils.StringFormatter
import androidx.compose.ui.res.stringResource

@Composable
fun PaymentMethodView(modifier: Modifier = Modifier, item: PayMethodViewItem, onClick: () -> Unit) {
    // Holds the placeholder currently shown and starts at fetch_balance. It is remembered across
    // recompositions and is never reset, so a later fetch resumes from whichever text was last
    // shown.
    val fetchState = remember { mutableStateOf(StringFormatter(R.string.fetch_balance)) }
    val palette = AppTheme.palette
    val typography = AppTheme.typography

    // Cycles through the fetch-balance placeholder texts while the balance is loading.
    LaunchedEffect(item.balanceFetchInProgress) {
        if (item.balanceFetchInProgress) {
            // The first placeholder stays for 500 ms before the first swap.
            delay(500)
            while (true) {
                // Advances fetch_balance to _2, then _3, then back to fetch_balance; any other
                // resId also falls back to the first text.
                fetchState.value = StringFormatter(
                    when (fetchState.value.resId) {
                        R.string.fetch_balance -> R.string.fetch_balance_2
                        R.string.fetch_balance_2 -> R.string.fetch_balance_3
                        else -> R.string.fetch_balance
                    }
                )
                // Because balanceFetchInProgress is the effect key, flipping it cancels this
                // coroutine during a delay, so the loop also ends by cancellation and not only
                // through this break.
                if (item.balanceFetchInProgress) delay(500) else break
            }
        }
    }

    Row(
        modifier = modifier
            .filledContainer(color = palette.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon value is turned into a drawable resource id with toInt(); with no icon, nothing
        // is drawn and the text column takes the 16 dp start inset instead.
        item.icon?.run {
            Image(
                modifier = Modifier.padding(start = 16.dp),
                painter = painterResource(id = toInt()),
                contentDescription = null
            )
        }
        // The start padding is 8 dp beside an icon, because the icon already carries 16 dp, and 16
        // dp without one, so text keeps an edge gap in both cases.
        Column(
            modifier = Modifier.padding(
                start = if (item.icon == null) 16.dp else 8.dp,
                top = 16.dp,
                bottom = 16.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title?.toString(LocalContext.current).orEmpty(),
                color = palette.textPrimary,
                style = typography.titleStyle
            )
            (item.subtitle ?: if (item.balanceFetchInProgress) fetchState.value else null)?.let {
                // An explicit subtitle always wins. The placeholder appears only when the subtitle
                // is null and a fetch is running; otherwise the row has a title only. Invalid
                // items get the secondary text color.
                Text(
                    text = it.asString(),
                    color = if (item.isValid) palette.textPrimary else palette.textSecondary,
                    style = typography.subtitleStyle
                )
            }
        }
        // The weighted spacer pushes the logo and action box to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // The logo sits at the top start, while the action icon is aligned center end with 16 dp
        // end padding inside the same box, so the two can overlap.
        Box(contentAlignment = Alignment.TopStart) {
            item.logo?.run {
                Image(
                    painter = painterResource(id = toInt()),
                    contentDescription = null
                )
            }
            item.actionIcon?.run {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    painter = painterResource(id = toInt()),
                    contentDescription = null,
                    tint = if (item.isActionIconTintInverted) palette.onAccent else palette.textPrimary
                )
            }
        }
    }
}

/**
 * The "add payment method" row under the list; interact receives the row's text.
 */
@Composable
fun AddPaymentMethodView(modifier: Modifier = Modifier, interact: (String) -> Unit) {
    // Passing interact straight through as onClick means ButtonSecondary's click callback must
    // take a String.
    ButtonSecondary(
        modifier = modifier,
        text = stringResource(R.string.add_payment_method),
        leadingIcon = R.drawable.ic_plus,
        onClick = interact,
    )
}
