/*
 * Builds the wallet tab from three state flows and reports every tap as a WalletInteractions value
 * through interact, leaving navigation to the caller. The top section shows the title and either
 * the logged-out header or, when signed in, a history area plus one bordered button. The bottom
 * section is a scrollable menu and, for signed-out users, a sign-up button pinned to the bottom.
 * collectAsStateWithLifecycle pauses collection below the started state, so the screen keeps the
 * last values. A remembered three-slot list holds receipts so the history can keep old rows while
 * a reload runs.
 */
@file:JvmName("WalletScreenKt")

package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.chevron.utils.compose.CircularProgressIndicatorInfinite
import com.fenbenix.chevron.utils.compose.borderedContainer
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun WalletScreen(
  isLoggedInFlow: StateFlow<Boolean>,
  isLoadingFlow: StateFlow<Boolean>,
  walletReceiptsFlow: StateFlow<List<ReceiptSummary>>,
  interact: (WalletInteractions) -> Unit,
) {
  // One window-bounded shimmer is shared by all placeholder rows, so their highlights move in step
  // across the screen.
  val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
  val isLoggedIn by isLoggedInFlow.collectAsStateWithLifecycle()
  // The State object itself goes to WalletHistoryAvailableView, while isLoading below reads its
  // current value in this scope.
  val isLoadingState = isLoadingFlow.collectAsStateWithLifecycle()
  val isLoading by isLoadingState
  val walletReceipts by walletReceiptsFlow.collectAsStateWithLifecycle()
  // Starts as three nulls and survives recomposition. For example, loaded receipts [a, b] become
  // slots [a, b, null], and a list of five fills the slots with its first three.
  val walletReceiptsShimmer = remember { mutableStateListOf<ReceiptSummary?>().apply { repeat(3) { add(null) } } }
  // Slots update only while not loading, so a reload keeps showing the last receipts under the
  // shimmer. Only the three slots are written. Slots past a shorter list are set back to null.
  if (!isLoading) repeat(3) { index -> walletReceiptsShimmer[index] = walletReceipts.getOrNull(index) }
  BrandedStatusBar()
  // The empty clickable with no indication consumes taps that no child handles, without showing a
  // ripple.
  Column(
    modifier = Modifier.clickable(interactionSource = null, indication = null) { },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // statusBarsPadding comes after the background and the 24 dp padding, so the background
    // reaches under the status bar while the content starts 24 dp below the inset.
    Column(
      modifier = Modifier
        .wrapContentHeight()
        .background(AppTheme.palette.primaryBackground)
        .padding(24.dp)
        .statusBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.recent_transactions),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.palette.primaryContent,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.subtitle,
      )
      if (isLoggedIn) {
        // While loading, the history area shows even with an empty list, so the shimmer covers the
        // first load; only a finished load with no receipts shows the not-available view. Both
        // branches use 218 dp, so the header height stays the same.
        if (isLoading || walletReceipts.isNotEmpty()) {
          WalletHistoryAvailableView(
            modifier = Modifier.height(218.dp),
            isLoadingState = isLoadingState,
            localReceiptsState = walletReceiptsShimmer,
            shimmerInstance = shimmerInstance
          )
        } else WalletHistoryNotAvailableHeaderView(modifier = Modifier.height(218.dp))
        // Decided from the live list: no receipts gives the find-station label and
        // FindNearestStation, any receipts give history and OpenHistory. The localised label is
        // sent as the cta, so analytics receives the displayed text.
        val isEmpty = walletReceipts.isEmpty()
        val text = stringResource(if (isEmpty) R.string.find_the_nearest_station else R.string.history)
        val icon = if (isEmpty) R.drawable.ic_location else R.drawable.ic_transactions_history
        Box(modifier = Modifier
          .fillMaxWidth()
          .borderedContainer(color = AppTheme.palette.primaryContent)
          .clickable(
            enabled = !isLoading,
            interactionSource = remember { MutableInteractionSource() },
            onClick = { interact(if (isEmpty) WalletInteractions.FindNearestStation(text) else WalletInteractions.OpenHistory(text)) },
            indication = ripple(),
          )
          .padding(12.dp), contentAlignment = Alignment.Center
        ) {
          // The spinner and the label row are both laid out and swapped only by alpha, so the
          // button keeps the label row's size while loading.
          CircularProgressIndicatorInfinite(
            color = AppTheme.palette.primaryContent,
            modifier = Modifier.alpha(if (isLoading) 1f else 0f)
          )
          Row(
            modifier = Modifier.alpha(if (isLoading) 0f else 1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Icon(
              painter = painterResource(id = icon),
              contentDescription = null,
              tint = AppTheme.palette.primaryContent,
            )
            Text(
              text = text,
              color = AppTheme.palette.primaryContent,
              style = AppTheme.typography.subtitle,
            )
          }
        }
      } else WalletLoggedOutHeaderView()
    }
    // weight(1f) gives this section all the height left below the header, and the BottomCenter
    // alignment pins the sign-up button to its bottom edge.
    Box(
      modifier = Modifier
        .weight(1f)
        .background(AppTheme.palette.secondaryBackground),
      contentAlignment = Alignment.BottomCenter,
    ) {
      // The padding after verticalScroll sits inside the scrolled content, so the 24 dp margin
      // scrolls with the items.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(state = rememberScrollState())
          .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // Shown whether or not the user is signed in; the string handed to onClick becomes the
        // cta.
        WalletMenuItemView(
          icon = R.drawable.ic_chevron_card,
          text = stringResource(R.string.manage_brand_cards),
          onClick = { interact(WalletInteractions.ManageCards(it)) },
        )
        // These three items appear only when signed in; signed-out users get the sign-up button
        // instead.
        if (isLoggedIn) {
          WalletMenuItemView(
            icon = R.drawable.ic_payment,
            text = stringResource(R.string.payment_methods_cap),
            onClick = { interact(WalletInteractions.OpenPayMethods(it)) },
          )
          WalletMenuItemView(
            icon = R.drawable.img_rewards_logo,
            text = stringResource(R.string.rewards_mobile_number_cap),
            color = Color.Unspecified,
            onClick = { interact(WalletInteractions.LinkGroceryOrOpenRewards(it)) },
          )
          // The string handed back is ignored because OpenPromoCodes has no cta; the fragment logs
          // a fixed event name instead.
          WalletMenuItemView(
            icon = R.drawable.ic_promo_codes,
            text = stringResource(R.string.promo_codes),
            onClick = { interact(WalletInteractions.OpenPromoCodes) },
          )
        }
      }
      if (!isLoggedIn) {
        // Resolved here because stringResource is composable and can't run inside onClick. It is
        // the same string as textRes, so the logged cta matches the button text.
        val label = stringResource(R.string.sign_up_or_login)
        primaryButtonResource(
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
          textRes = R.string.sign_up_or_login,
          onClick = { interact(WalletInteractions.SignUpOrLogin(label)) },
        )
      }
    }
  }
}
