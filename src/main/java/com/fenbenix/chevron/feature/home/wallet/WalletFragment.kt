/*
 * Hosts the wallet screen in a Compose view and turns the wallet taps that depend on account data
 * into activity launches plus analytics events. onCreateView builds the content from
 * WalletContentLambda bound to this fragment. WalletInteractionHandler calls the two internal
 * methods for rewards and payment taps. Each method runs on the lifecycle scope, checks the view
 * model, starts one of two activities and then logs the event name.
 */
package com.fenbenix.chevron.feature.home.wallet

import com.fenbenix.chevron.feature.base.BaseChevronFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.rewards.RewardsListActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity
import com.fenbenix.core.base.BaseFenbenixViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronFragment::class)
public class WalletFragment : Hilt_WalletFragment<WalletViewModel>() {
  /**
   * viewModels() creates the view model lazily on first access and scopes it to this fragment, so
   * it outlives configuration changes.
   */
  override val viewModel: WalletViewModel by viewModels<WalletViewModel>()

  public fun provideViewModel(): BaseFenbenixViewModel = viewModel

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(context = requireContext()).apply {
      // Ties disposal of the composition to the lifecycle owner of the view tree instead of to
      // detaching from the window.
      setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      // A new content lambda bound to this fragment is created each time the view is created.
      setContent(content = composableLambdaInstance(key = -221381961, tracked = true, block = WalletContentLambda(this@WalletFragment, 0)) as @Composable () -> Unit)
    }
  }

  // Opens the grocery link flow when it is still required, otherwise the rewards list.
  internal fun linkGroceryOrOpenRewards(eventName: String) {
    // Runs in a coroutine on the fragment's lifecycle scope, which is cancelled when the fragment
    // is destroyed.
    lifecycleScope.launch {
      if (viewModel.isRewardsEmpty()) {
        launchActivity(LinkRewardsActivity::class)
      } else {
        launchActivity(RewardsListActivity::class)
      }
      // Logged after either launch, with the name the caller passed.
      analyticsHelper.trackEvent(eventName)
    }
  }

  // Shows the saved payment methods, or the add screen when there are none.
  internal fun openPayMethods(eventName: String) {
    lifecycleScope.launch {
      if (viewModel.hasVisiblePayMethods()) {
        launchActivity(PaymentMethodsActivity::class)
      } else {
        launchActivity(AddPayMethodActivity::class)
      }
      analyticsHelper.trackEvent(eventName)
    }
  }
}
