/*
 * Shows a fixed maintenance message with a titled header on the car display, and each time the
 * screen resumes it launches a background config request through the backend auth API. Nothing on
 * this screen reacts to that request's result or failure.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Car screen shown while the app is in maintenance mode.
 */
class MaintenanceModeScreen(
  ctx: ChevronCarContext,
) : BaseChevronCarScreen(ctx) {

  override fun onGetTemplate(): Template {
    // The message resource is formatted with the literal "RoadPlus" as its argument.
    val messageTemplateBuilder =
      MessageTemplate.Builder(
        getFormattedString(R.string.car_maintenance_mode_message, "RoadPlus"),
      )

    val headerBuilder =
      Header
        .Builder()
        .setTitle(
          getString(R.string.car_maintenance_mode_title),
        )

    return messageTemplateBuilder
      .setHeader(headerBuilder.build())
      .build()
  }

  override fun onScreenResumed() = checkMaintenanceMode()

  fun checkMaintenanceMode() {
    // Launched in the context's shared scope, so the screen is not blocked and the request is
    // cancelled along with that scope.
    chevContext.coroutineScope.launch {
      try {
        // The returned value is discarded here.
        chevContext.backend.authApi.getConfigFast()
      } catch (e: Throwable) {
        // Cancellation must propagate; any other failure is only reported.
        if (e is CancellationException) throw e
        NonFatalLogger.recordException(e)
      }
    }
  }

  override fun getAnalyticsScreenCategory(): String = "unspecified"

  override fun getAnalyticsScreenName(): String = "maintenance"
}
