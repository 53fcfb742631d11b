/*
 * A base dialog fragment that turns view-model events into navigation, child dialogs and
 * host-activity calls, and logs analytics. Each onResume logs a screen view built by the view
 * model. Once the view exists, two coroutines tied to the view lifecycle run: one handles the view
 * model's events, and one cancels the view model's jobs whenever maintenance mode emits true. When
 * an ErrorDialog is dismissed, its result comes back through notifyOnDismiss and is handed to the
 * view model's error navigation. Subclasses supply the view model type and may override
 * trackScreenView.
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
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationData
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationDialog
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.core.base.BaseFenbenixPhoneDialogFragment
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseChevronDialogFragment<VM : BaseChevronViewModel> : BaseFenbenixPhoneDialogFragment<VM>() {

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var maintenanceModeManager: MaintenanceModeManager

    /**
     * Null when the host is not a BaseChevronActivity. The host-dependent branches below then do
     * nothing, except the update request, which logs a non-fatal instead.
     */
    override val fenbenixActivity: BaseChevronActivity<*>? get() = activity as? BaseChevronActivity<*>

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    /**
     * Runs on every onResume, so returning to the dialog logs the screen again. Open so subclasses
     * can change or suppress the log.
     */
    open fun trackScreenView() {
        analyticsHelper.logScreenView(
            viewModel.createScreenData(),
            null,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the view is below STARTED and restarts when it returns. The
            // trailing also makes the when an expression, so every event type must have a branch
            // here or the code won't compile. Null content is ignored.
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { event ->
                when (val content = event?.getContentIfNotHandled()) {
                    is BaseChevronEvent.ReturnToHome -> {
                        startActivityFromDialog(
                            this@BaseChevronDialogFragment,
                            HomeActivity::class,
                            HomeActivity.returnToHomeBundle()
                        )
                    }
                    is BaseChevronEvent.ReturnToAddCard -> {
                        startActivityFromDialog(
                            this@BaseChevronDialogFragment,
                            AddCreditCardActivity::class
                        )
                    }
                    is BaseChevronEvent.AppUpdateRequired -> {
                        val error = content.error
                        // With no BaseChevronActivity host, no update check runs. An
                        // UnsupportedOperationException is recorded as a non-fatal with an empty
                        // parameter map.
                        fenbenixActivity?.requestUpdateCheck(error) ?: run {
                            val parameters = emptyMap<String, Any>()
                            val message = """
                            Force app update handling is supported only for hosts which extend BaseChevronActivity.
                        """.trimIndent()
                            NonFatalLogger.e(UnsupportedOperationException(message), parameters)
                        }
                    }
                    is BaseChevronEvent.NoConnection -> {
                        fenbenixActivity?.showNoConnectionAlert(content.onRetry)
                    }

                    is BaseChevronEvent.ShowErrorDialog -> {
                        ErrorDialog.show(content.data, childFragmentManager)
                    }
                    is BaseChevronEvent.ShowErrorPromoCodeLocationDialog -> {
                        ErrorPromoCodeLocationDialog.show(content.data, childFragmentManager)
                    }

                    is BaseChevronEvent.DismissErrorDialog -> {
                        // The lookup uses the class name as the tag, so only an ErrorDialog added
                        // under that tag is dismissed. If none is found, nothing happens.
                        val errorDialog = childFragmentManager.findFragmentByTag(ErrorDialog::class.java.name) as? ErrorDialog
                        errorDialog?.dismiss()
                    }
                    is BaseChevronEvent.ShowPinWasResetDialog -> {}
                    is BaseChevronEvent.CheckAppUpdates -> {
                        fenbenixActivity?.resumeUpdateCheck()
                    }
                    null -> {}
                }.also {}
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted each time it reaches
            // STARTED again, so maintenance mode is acted on only while the dialog is started. A
            // false value leaves running jobs alone.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                maintenanceModeManager.maintenanceMode.collect { isInMaintenanceMode: Boolean ->
                    if (isInMaintenanceMode) {
                        viewModel.cancelJobs()
                    }
                }
            }
        }
    }

    override fun notifyOnDismiss(dialogClass: Class<*>, result: Bundle) {
        super.notifyOnDismiss(dialogClass, result)
        when( dialogClass) {
            ErrorDialog::class.java -> {
                // From API 34 the typed overload is used. Older versions read the value untyped
                // and cast it, so a stored value of another type becomes null and no navigation
                // happens.
                val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    result.getParcelable("DISMISSED_ERROR_KEY", FenbenixError::class.java)
                } else {
                    result.getParcelable<Parcelable>("DISMISSED_ERROR_KEY") as? FenbenixError
                }
                // Navigation runs only when a FenbenixError was returned; a missing button flag
                // counts as not clicked.
                if (error != null) {
                    viewModel.handleErrorNavigation(
                        error,
                        result.getBoolean("BUTTON_CLICKED_KEY", false)
                    )
                }
            }
        }
    }

    /**
     * The screen name comes from the view model, so clicks are attributed to the same screen the
     * view model reports.
     */
    fun trackCtaClick(ctaText: String, clickType: CoreAnalytics.ClickType) {
        analyticsHelper.logClick(clickType, ctaText, viewModel.screenName)
    }

    companion object {
        @Deprecated(
            "Use trackCtaClick",
            ReplaceWith("trackCtaClick(ctaText, CoreAnalytics.ClickType.BUTTON)")
        )
        /**
         * With JvmStatic, Java callers can invoke it as a static method, passing the fragment
         * first. It simply logs a BUTTON click through trackCtaClick.
         */
        @JvmStatic
        fun BaseChevronDialogFragment<*>.onCtaButtonClicked(ctaText: String) {
            trackCtaClick(ctaText, CoreAnalytics.ClickType.BUTTON)
        }
    }
}
