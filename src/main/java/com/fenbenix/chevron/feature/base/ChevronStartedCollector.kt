/*
 * Dispatches a base activity's one-off view-model events to navigation, dialogs, update checks and
 * connection alerts, and reports location progress with a toast, but only while the activity is at
 * least STARTED. The outer function hands the lifecycle-bound loop to repeatOnLifecycle, which
 * runs the inner function. That function opens a coroutineScope with two sibling collectors, one
 * for view-model events and one for location progress. Both run side by side and are cancelled
 * together when the activity drops below STARTED.
 */
package com.fenbenix.chevron.feature.base

import android.content.Intent
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationDialog
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.core.base.BaseFenbenixViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [collectWhileStarted] each time the activity reaches the STARTED state.
 */
internal suspend fun BaseChevronActivity<*>.repeatCollectingWhileStarted() {
    // repeatOnLifecycle cancels this block when the lifecycle falls below STARTED and starts it
    // again on the next STARTED, so collection stops while the activity is in the background.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectWhileStarted()
    }
}

/**
 * Body of [BaseChevronActivity]'s `Lifecycle.repeatOnLifecycle(STARTED)` block.
 *
 * Launches the `events` collector (a `when` over the sealed
 * [BaseChevronEvent]) and the location-event collector.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal suspend fun BaseChevronActivity<*>.collectWhileStarted(): Unit = coroutineScope {
    // coroutineScope keeps this function suspended until both launched collectors finish or are
    // cancelled.
    launch {
        viewModel.events.collect {
            // Null emissions and wrappers whose getContentIfNotHandled returns null both end this
            // emission early through return@collect, so the when only sees real event content.
            when (val event = it?.getContentIfNotHandled() ?: return@collect) {
                is BaseChevronEvent.ReturnToHome -> {
                    navigateToActivity(
                        activityClass = HomeActivity::class,
                        bundle = HomeActivity.returnToHomeBundle()
                    )
                }

                is BaseChevronEvent.ReturnToAddCard -> {
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an AddCreditCardActivity already in the back
                    // stack and drops the activities above it, instead of stacking a new copy.
                    navigateToActivity(
                        activityClass = AddCreditCardActivity::class,
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }

                is BaseChevronEvent.AppUpdateRequired ->
                    requestUpdateCheck(event.error)

                is BaseChevronEvent.NoConnection ->
                    showNoConnectionAlert(event.onRetry)

                is BaseChevronEvent.ShowErrorDialog -> {
                    ErrorDialog.show(
                        errorData = event.data,
                        fragmentManager = supportFragmentManager
                    )
                }

                is BaseChevronEvent.ShowErrorPromoCodeLocationDialog -> {
                    ErrorPromoCodeLocationDialog.show(
                        data = event.data,
                        frgManager = supportFragmentManager
                    )
                }

                is BaseChevronEvent.DismissErrorDialog -> {
                    (supportFragmentManager.findFragmentByTag(ErrorDialog::class.java.name) as? ErrorDialog)?.dismiss()
                }

                is BaseChevronEvent.ShowPinWasResetDialog -> {
                    // Declared before the dialog exists so the Compose close callback below can
                    // capture it and use the dialog assigned later.
                    var pinResetDialog: AlertDialog? = null

                    val alertDialogBuilder = AlertDialog.Builder(
                        this@collectWhileStarted,
                        R.style.DialogTheme_FullWidth
                    )

                    val view = ComposeView(this@collectWhileStarted)
                    view.setContent {
                        PinWasResetDialog {
                            // Clearing the reference after dismissing makes a second tap a no-op,
                            // because the safe call then finds null.
                            pinResetDialog?.dismiss()
                            pinResetDialog = null
                        }
                    }
                    alertDialogBuilder.setView(view)

                    // The observer is added to the activity's lifecycle, so the dialog is also
                    // dismissed when the activity is destroyed while the dialog is still up.
                    pinResetDialog =
                        alertDialogBuilder.create().also { pinResetDialog ->
                            this@collectWhileStarted.lifecycle.addObserver(
                                (LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        pinResetDialog.dismiss()
                                    }
                                })
                            )
                        }

                    // if activity is finished or is finishing, it can't show a new alert dialog on the activity
                    if (!isFinishing) {
                        try {
                            // The safe call is needed because the captured variable is a nullable
                            // var.
                            pinResetDialog?.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // The activity's window is no longer valid, so the dialog is not shown.
                            e.message
                        }
                    }
                }

                is BaseChevronEvent.CheckAppUpdates ->
                    resumeUpdateCheck()
            }
        }
    }
    launch {
        locationHelper.progressFlow.collect {
            it?.getContentIfNotHandled()?.let {
                // The progress content itself is not read; it only triggers this check. The toast
                // appears only when the view model's isLoading value is true at the moment the
                // progress event arrives.
                if((viewModel as BaseFenbenixViewModel).isLoading.value)
                    showToast(R.string.location_in_progress_toast)
            }
        }
    }
}
