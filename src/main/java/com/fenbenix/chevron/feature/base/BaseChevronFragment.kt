/*
 * Base fragment for screens backed by a BaseChevronViewModel: it wires the view model's one-shot
 * events, analytics and maintenance-mode state to the hosting activity. Each resume logs a screen
 * view, and error dialog results are turned back into a view model navigation call. After the view
 * is created, two lifecycle-bound coroutines run. One turns events into navigation, dialogs or
 * update checks. The other cancels the view model's jobs when maintenance mode turns on. Several
 * event handlers only act when the host extends BaseChevronActivity.
 */
package com.fenbenix.chevron.feature.base

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationDialog
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.base.BaseFenbenixPhoneFragment
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import javax.inject.Inject
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.launch

abstract class BaseChevronFragment<VM : BaseChevronViewModel> : BaseFenbenixPhoneFragment<VM>() {

    /**
     * Field-injected; both lateinit fields must be set before onResume or onViewCreated runs, or
     * reading them throws.
     */
    @Inject
    lateinit var maintenanceModeManager: MaintenanceModeManager

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another logs a fresh screen
        // view.
        analyticsHelper.logScreenView(viewModel.createScreenData(), null)
    }

    override fun getChevronActivity(): BaseFenbenixActivity<*>? {
        // Returns null for any host that is not a BaseChevronActivity, even though the declared
        // return type is wider.
        return activity as? BaseChevronActivity<*>
    }

    override fun onBackPressed() {
        // While the view model reports biometric mode, the back press is swallowed and no default
        // handling runs.
        if (!viewModel.isBiometric()) {
            super.onBackPressed()
        }
    }


    companion object {
        /**
         * Static helper so callers can log a button click for any Chevron fragment; the screen
         * name comes from the view model's screen category.
         */
        fun trackCtaClick(fragment: BaseChevronFragment<*>, ctaText: String) {
            fragment.analyticsHelper.logClick(
                type = CoreAnalytics.ClickType.BUTTON,
                ctaText = ctaText,
                screenName = fragment.viewModel.getScreenCategory()
            )
        }
    }

    override fun onDialogResult(
        dialogClass: Class<*>,
        result: Bundle
    ) {
        super.onDialogResult(dialogClass, result)

        if (dialogClass == ErrorDialog::class.java) {
            // The typed getParcelable is used only from API 34 up. Below that, the untyped call is
            // cast, so a value that is not a FenbenixError becomes null.
            val dismissedError: FenbenixError? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    result.getParcelable(
                        "DISMISSED_ERROR_KEY",
                        FenbenixError::class.java
                    )
                }
                else {
                    result.getParcelable<Parcelable>("DISMISSED_ERROR_KEY") as? FenbenixError
                }
            // A result without a FenbenixError under this key triggers no navigation.
            dismissedError?.let { error ->
                val wasButtonClicked =
                    result.getBoolean("BUTTON_CLICKED_KEY", false)
                // For example, a dismissed error whose bundle holds BUTTON_CLICKED_KEY = true is
                // passed on with wasButtonClicked true; a bundle without the key passes false.
                viewModel.handleErrorNavigation(error, wasButtonClicked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle collects only while the view is at least STARTED.
        // getContentIfNotHandled lets each event run once, so a redelivered event is skipped, and
        // null events are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let {
                        when (it) {
                            is BaseChevronEvent.ReturnToHome -> {
                                launchActivity(
                                    activityClass = HomeActivity::class,
                                    data = HomeActivity.returnToHomeBundle()
                                )
                            }

                            is BaseChevronEvent.ReturnToAddCard -> {
                                launchActivity(
                                    activityClass = AddCreditCardActivity::class
                                )
                            }

                            is BaseChevronEvent.AppUpdateRequired -> {
                                val error = it.error
                                val hostActivity = (activity as? BaseChevronActivity<*>)
                                // Without a BaseChevronActivity host the update request is not
                                // handled; a non-fatal exception is logged instead of crashing.
                                if (hostActivity != null) {
                                    hostActivity.requestUpdateCheck(error)
                                } else {
                                    val exception = UnsupportedOperationException(
                                        "Force app update handling is supported only for " +
                                                "hosts which extend BaseChevronActivity."
                                    )

                                    NonFatalLogger.handle(exception)
                                }
                            }
                            is BaseChevronEvent.NoConnection -> {
                                (activity as? BaseChevronActivity<*>)?.showNoConnectionAlert(it.onRetry)
                            }

                            is BaseChevronEvent.ShowErrorDialog -> {
                                // The dialog is added to the child fragment manager, which is also
                                // where DismissErrorDialog looks it up.
                                ErrorDialog.show(it.data, childFragmentManager)
                            }
                            is BaseChevronEvent.ShowErrorPromoCodeLocationDialog -> {
                                ErrorPromoCodeLocationDialog.show(it.data, childFragmentManager)
                            }

                            is BaseChevronEvent.DismissErrorDialog -> {
                                // The lookup uses the ErrorDialog class name as tag; if no
                                // matching ErrorDialog is found, the event does nothing.
                                val existingDialog = childFragmentManager.findFragmentByTag(
                                    ErrorDialog::class.jvmName
                                ) as? ErrorDialog
                                existingDialog?.dismiss()
                            }

                            is BaseChevronEvent.ShowPinWasResetDialog -> {
                            }

                            is BaseChevronEvent.CheckAppUpdates -> {
                                (activity as? BaseChevronActivity<*>)?.resumeUpdateCheck()
                            }
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection each time the view returns to STARTED and
            // stops it below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                maintenanceModeManager.maintenanceMode.collect { value ->
                    if (value) {
                        // cancel jobs
                        viewModel.backgroundJob.cancel()
                        // Only a true value acts here, cancelling both view model jobs; a later
                        // false value does not restart them in this code.
                        viewModel.viewModelJob.cancel()
                    }
                }
            }
        }
    }
}
