/*
 * Hosts the fueling progress screen and the polling service behind it. When the launch intent
 * carries transaction data, the activity was not paused, and no transaction is already running, it
 * sets the first page and starts TransactionPollingService. If nothing is running and polling has
 * not reached a finished or canceled state, it closes the task instead. Otherwise it watches view
 * model flows while started: each page change is logged as a screen view, a receipt event opens
 * ReceiptActivity, and the finish and cancel events show their dialogs.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledDialog
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.PollingState
import com.fenbenix.chevron.service.TransactionPollingService
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.core.base.TransitionType
import com.fenbenix.core.base.applyTransition
import com.fenbenix.core.utils.CoreAnalytics

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFuelingFlowActivity::class)
class FuelingProcessActivity : Hilt_FuelingProcessActivity<FuelingProcessViewModel>() {

	public override val viewModel: FuelingProcessViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// From Android 14 the typed overload is used; older versions use the deprecated call, and
		// the safe cast turns a wrongly typed extra into null.
		val transactionData: TransactionData? =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				intent.getParcelableExtra(TRANSACTION_DATA_EXTRA, TransactionData::class.java)
			} else {
				@Suppress("DEPRECATION")
				intent.getParcelableExtra<Parcelable>(TRANSACTION_DATA_EXTRA) as? TransactionData
			}

		// A new transaction starts only from a fresh launch. If the activity is recreated while a
		// transaction is in progress, this branch is skipped and the service keeps running.
		if (
			transactionData != null &&
			!wasPaused &&
			!BaseTransactionPollingService.transactionInProgressFlow.value
		) {
			val pageFlow = viewModel.pageState
			// A voucher purchase opens on the discount-redeeming page for that pump; any other
			// purchase opens on the authorizing page.
			if (transactionData.purchaseVoucher) {
				pageFlow.value = FuelingProcessPage.RedeemingDiscount(transactionData.pumpNumber)
			} else {
				pageFlow.value = FuelingProcessPage.Authorizing(transactionData.pumpNumber, false)
			}

			// Reset any old flags before starting a new service
			BaseTransactionPollingService.resetState()

			// The service gets the same transaction data under the same key as the activity's own
			// intent.
			val intent = Intent(this, TransactionPollingService::class.java).apply {
				putExtras(
					Bundle().apply {
						putParcelable(
							TRANSACTION_DATA_EXTRA,
							transactionData
						)
					}
				)
			}

			// Start the polling service
			startForegroundService(intent)
		} else if (
			!BaseTransactionPollingService.transactionInProgressFlow.value &&
			BaseTransactionPollingService.pollingStateFlow.value
				!is PollingState.FuelingFinished &&
			BaseTransactionPollingService.pollingStateFlow.value
				!is PollingState.FuelingCanceled
		) {
			// Reached when there is no new transaction, none is in progress, and polling is not
			// finished or canceled, so there is no state left to show.
			finishAffinity()
			return
		}

		val viewModel = viewModel
		// True when there is no job or it has completed, so an observer still running after
		// recreation is not started a second time.
		if (viewModel.currentJob?.isCompleted != false) {
			viewModel.observeFuelingState()
		}

		// The default lifecycle state here is STARTED, the same state the other collectors pass
		// explicitly.
		lifecycleScope.launch {
			viewModel.pages
				.flowWithLifecycle(lifecycle)
				.collect {
					val data = CoreAnalytics.ScreenData(
						name = it.pageKey,
						appSection = "fueling",
						className = FuelingProcessActivity::class.simpleName.orEmpty()
					)
					analyticsHelper.logScreenView(data, null)
				}
		}

		lifecycleScope.launch {
			// Each event is consumed once through getContentIfNotHandled, so recollecting after a
			// restart does not reopen the receipt.
			viewModel.receiptEventFlow
				.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
				.collect { event ->
					event?.getContentIfNotHandled()
						?.let { receipt ->
							navigateToActivity(
								activityClass = ReceiptActivity::class,
								transitionAnimation = TransitionAnimation.UP_IN_STILL_OUT,
								bundle = Bundle().apply {
									putParcelable("RECEIPT_EXTRA", receipt)
									putBoolean("IS_MODAL_EXTRA", true)
									putBoolean("IS_OPENED_FROM_PUSH_EXTRA", false)
								}
							)
						}
				}
		}

		lifecycleScope.launch {
			viewModel.finish
				.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
				.collect { event ->
					event?.getContentIfNotHandled()
						?.let {
							BaseFenbenixDialogFragment.showByClassName(TransactionCanceledDialog(), supportFragmentManager)
							analyticsHelper.logPopupView("fuellingCanceled", viewModel.screenCategory)
						}
				}
		}

		lifecycleScope.launch {
			viewModel.cancelFlow
				.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
				.collect { event ->
					event?.getContentIfNotHandled()
						?.let {
							BaseFenbenixDialogFragment.showByClassName(FuelingProcessCanceledDialog(), supportFragmentManager)
						}
				}
		}

		enableEdgeToEdge()
		setContent {
			FuelingProcessScreen(
				viewModel = viewModel,
				activity = this
			)
		}
	}

	override fun onPause() {
		super.onPause()

		// The closing transition applies only when the activity is really finishing, not on every
		// pause.
		if (isFinishing) {
			applyTransition(
				TransitionAnimation.RIGHT_IN_RIGHT_OUT,
				TransitionType.Close
			)
		}
	}

	override fun navigateToHome() =
		navigateToActivity(
			activityClass = HomeActivity::class
		)

	/**
	 * Back presses are ignored while fueling runs.
	 */
	override fun onHandleBack() = Unit

	override fun onDialogResult(dialogClass: Class<*>, result: Bundle) {
		super.onDialogResult(dialogClass, result)

		when (dialogClass) {
			TransactionCanceledDialog::class.java -> {
				// Closing the canceled-transaction dialog ends the whole task, not only this
				// screen.
				finishAffinity()
			}

			else -> Unit
		}
	}

	companion object {
		/**
		 * Shared key for the launch intent extra and the service bundle.
		 */
		internal const val TRANSACTION_DATA_EXTRA = "TRANSACTION_DATA"
	}
}
