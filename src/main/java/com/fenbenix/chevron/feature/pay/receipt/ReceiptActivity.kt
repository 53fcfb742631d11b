/*
 * Sets up the receipt screen from the launch intent and renders it with Compose. Two launch flags
 * go into the view model's mutable state. Then one of three things happens: a receipt in the
 * intent goes to handleReceipt, a transaction id goes to requestReceipt, or the activity finishes
 * when neither is present. When a modal screen is finishing, onPause plays a close transition and
 * opens HomeActivity.
 */
package com.fenbenix.chevron.feature.pay.receipt

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.model.receipt.Receipt
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptScreen
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.core.base.TransitionType
import com.fenbenix.core.base.applyTransition
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(BaseChevronActivity::class)
class ReceiptActivity : Hilt_ReceiptActivity<ReceiptViewModel>() {

	public override val viewModel: ReceiptViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing extra defaults to true, so a launch without the flag is treated as modal and
		// returns home when closed.
		val isModal = intent.getBooleanExtra("IS_MODAL_EXTRA", true)
		viewModel.mutableState.update { it.copy(isModal = isModal) }
		val isOpenedFromPush = intent.getBooleanExtra("IS_OPENED_FROM_PUSH_EXTRA", false)
		viewModel.mutableState.update { it.copy(isOpenedFromPush = isOpenedFromPush) }

		// On API 34 and later the typed getter is used. Older versions use the deprecated untyped
		// getter with a safe cast, which yields null for a value of another type.
		val receipt: Receipt? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			intent.getParcelableExtra("RECEIPT_EXTRA", Receipt::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra<Parcelable>("RECEIPT_EXTRA") as? Receipt
		}
		if (receipt != null) {
			viewModel.handleReceipt(receipt)
		} else {
			// Without a receipt, load it by transaction id or close the screen
			val transactionId = intent.getStringExtra("TRANSACTION_ID_EXTRA")
			if (transactionId != null) {
				// The activity id is passed through even when that extra is absent, in which case
				// it is null.
				viewModel.requestReceipt(transactionId, intent.getStringExtra("ACTIVITY_ID_EXTRA"))
			} else {
				// finish only schedules closing, so the rest of onCreate still runs and the
				// content below is still set.
				finish()
			}
		}

		enableEdgeToEdge()
		setContent {
			AppTheme {
				// remember keeps a single InteractionDispatcher across recompositions instead of
				// building a new one each time.
				ReceiptScreen(viewModel.state, remember { InteractionDispatcher(this, 21) })
			}
		}
	}

	override fun onPause() {
		super.onPause()
		// A closing modal receipt returns to the home screen
		if (isFinishing && viewModel.mutableState.value.isModal) {
			// The transition is applied before navigating, so it is set up while this screen is
			// still closing.
			applyTransition(
				TransitionAnimation.STILL_IN_UP_OUT,
				TransitionType.Close
			)
			navigateToActivity(HomeActivity::class)
		}
	}

	public companion object
}
