/*
 * Shows the live progress of a fuel purchase on an Android Auto screen. It drives the display from
 * a polling service's shared state flow. When no transaction is in progress and transaction data
 * was given, creating the screen first resets the polling state and starts the foreground polling
 * service. Each polling state then maps to a FuelingStep, and that step alone decides the image,
 * the status and details text, and the analytics screen name. Finishing, canceling or failing
 * states show a message and close the screen. setStep is the single route by which the step
 * changes and the template is rebuilt.
 */
package com.fenbenix.chevron.car.screens

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.car.app.model.CarColor
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.flowWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showFormattedMessage
import com.fenbenix.chevron.car.screens.FuelingScreen.FuelingStep.*
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.chevronApplication
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.PollingState
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * transactionData may be null; then no service is started and the screen only follows whatever
 * state the polling flow already holds.
 */
class FuelingScreen(chevContext: ChevronCarContext, private val transactionData: TransactionData?) :
    BaseChevronCarScreen(chevContext) {

    companion object {

        /**
         * Returns early when the step is unchanged, so repeated polling states cause neither a
         * redundant redraw nor a duplicate screen-view event.
         */
        fun setStep(screen: FuelingScreen, step: FuelingStep) {
            if (screen.currentStep == step) {
                return
            }

            // The step is stored before any redraw is scheduled, so the rebuilt template and the
            // analytics name both read the new value.
            screen.currentStep = step
            // Screen updates have to run on the main thread
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                // Off the main thread the redraw is posted to the main dispatcher and setStep
                // returns right away; the redraw runs later.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // Errors from redrawing or tracking are reported, not rethrown, so one
                        // failed update does not end the caller's flow collection.
                        screen.invalidate()
                        screen.trackScreenView()
                    } catch (exception: Exception) {
                        NonFatalLogger.report(exception)
                    }
                }
                return
            }

            try {
                screen.invalidate()
                screen.trackScreenView()
            } catch (exception: Exception) {
                NonFatalLogger.report(exception)
            }
        }
    }

    /**
     * Voucher purchases open on REDEEMING_DISCOUNT; anything else, including null data, opens on
     * AUTH.
     */
    private var currentStep: FuelingStep =
        if (transactionData != null && transactionData.purchaseVoucher) REDEEMING_DISCOUNT else AUTH

    override fun getAnalyticsScreenCategory(): String = "fueling"

    /**
     * The analytics name is read from the current step, which is why setStep tracks the view only
     * after updating the step.
     */
    override fun getAnalyticsScreenName(): String =
        currentStep.trackScreenName

    override fun onGetTemplate(): Template {
        val paneBuilder = Pane.Builder()
        paneBuilder.setImage(createIconFromResource(currentStep.imageRes))
        paneBuilder.addRow(
            Row.Builder()
                .setTitle(getString(R.string.transaction_status))
                .addText(if(currentStep == AUTH || currentStep == NOW) {
                    getString(currentStep.statusText)
                } else {
                    SpannableString(getString(currentStep.statusText)).also {
                        it.setSpan(
                            ForegroundCarColorSpan.create(CarColor.PRIMARY),
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                })
                .build()
        )
        paneBuilder.addRow(
            Row.Builder()
                .setTitle(getString(R.string.details))
                .addText(getString(currentStep.detailsText))
                .build()
        )
        return PaneTemplate.Builder(paneBuilder.build())
            .setHeader(Header.Builder().setTitle(getString(R.string.fuel_up)).build())
            .build()
    }

    override fun onScreenCreated() {
        // If a transaction is already running, no new service is started, and a reopened screen
        // just resumes observing the existing flow.
        if (!BaseTransactionPollingService.transactionInProgressFlow.value) {
            transactionData?.let { transactionData ->
                BaseTransactionPollingService.resetState()
                carContext.startForegroundService(
                    Intent(carContext, carContext.chevronApplication.getPollingServiceClass().java).apply {
                        putExtras(Bundle().apply {
                            // The purchase data reaches the polling service as a parcelable extra
                            // under this key.
                            putParcelable("TRANSACTION_DATA", transactionData)
                        })
                    }
                )
            }
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and restarts
        // collection when the screen becomes visible again.
        launchInScope {
            BaseTransactionPollingService.pollingStateFlow
                .flowWithLifecycle(lifecycle).collect { state ->
                    when (state) {
                        is PollingState.FuelingFinished -> {
                            // The message's format argument is this fixed name.
                            showFormattedMessage(
                                R.string.car_fuel_done,
                                "FuelMart"
                            )
                            finishScreen(this@FuelingScreen)
                        }

                        is PollingState.FuelingCanceled -> {
                            showErrorMessage(R.string.car_fuel_canceled)
                            finishScreen(this@FuelingScreen)
                        }

                        is PollingState.ThresholdReached ->
                            popToRoot2()

                        is PollingState.Idle -> Unit

                        is PollingState.PumpReserved ->
                            setStep(this@FuelingScreen, BEGIN)

                        is PollingState.RedeemingDiscount ->
                            setStep(this@FuelingScreen, REDEEMING_DISCOUNT)

                        is PollingState.ApplyRewards -> {
                            setStep(this@FuelingScreen, REWARDS)
                        }

                        is PollingState.StartingTransaction, is PollingState.TransactionOpen -> {
                            setStep(this@FuelingScreen, AUTH)
                        }

                        is PollingState.StartTransactionFinished -> {
                            // On a start error, the screen handles the error and finishes, and
                            // return@collect skips setting AUTH on a screen that is closing.
                            if (state.error != null) {
                                handleApiError(state.error)
                                finishScreen(this@FuelingScreen)
                                return@collect
                            }
                            setStep(this@FuelingScreen, AUTH)
                        }

                        is PollingState.FuelingStarted ->
                            setStep(this@FuelingScreen, NOW)
                    }
                }
        }
    }

    /**
     * Each step bundles the resources and analytics name for one phase; for example, REWARDS shows
     * the full-rewards pump image and tracks "gasRewardsFueling".
     */
    enum class FuelingStep(
        @StringRes val statusText: Int,
        @StringRes val detailsText: Int,
        @DrawableRes val imageRes: Int,
        val trackScreenName: String
    ) {
        AUTH(
            R.string.car_fuel_auth_title,
            R.string.car_fuel_auth_msg,
            R.drawable.img_fueling_pump_inactive_square,
            "payAuthorizing"
        ),
        REDEEMING_DISCOUNT(
            R.string.car_redeeming_discount,
            R.string.car_applying_your_fuel_discount,
            R.drawable.img_fueling_pump_active_square,
            "payRedeemingDiscount"
        ),
        REWARDS(
            R.string.car_fuel_rewards_title,
            R.string.car_fuel_rewards_msg,
            R.drawable.img_fueling_pump_rewards_full_square,
            "gasRewardsFueling"
        ),
        BEGIN(
            R.string.car_fuel_begin_title,
            R.string.car_fuel_begin_msg,
            R.drawable.img_fueling_pump_active_square,
            "payStartFueling"
        ),
        NOW(
            R.string.car_fuel_now_title,
            R.string.car_fuel_now_msg,
            R.drawable.img_fueling_pump_active_square,
            "payNowFueling"
        )
    }
}
