/*
 * Runs the ACH bank-account linking flow: it fetches an ACH URL, opens it in WebContentActivity,
 * then links the payment method id that comes back. Callers must call init from the activity
 * before linkAch, because init registers the result launcher that linkAch uses. The activity
 * result goes to finalizeAchEnroll, which calls linkAch on PayMethodsApi and adds the new method
 * to LocalUserHelper. Every outcome is published as a one-shot Event on resultFlow, which
 * observers read through resultStateFlow.
 */
package com.fenbenix.chevron.utils

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.apollographql.apollo.api.Optional
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.type.GenerateAchUrlInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.launchInIoScopeWith

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AchHelper(
    private val context: Context,
    private val userHelper: LocalUserHelper,
    private val payMethodsApi: PayMethodsApi
) {

    companion object {
        /**
         * Used when the returned payment method id is missing or not numeric; it is always sent
         * with a null retry.
         */
        val achLinkError = FenbenixException(
            R.string.payment_error_title,
            R.string.payment_error_msg,
            "ACH_LINK_ERROR",
            -121
        )
    }

    sealed class AchEvent {
        class AchLinked(val payMethod: PayMethod) : AchEvent()
        data object AchCanceled : AchEvent()
        /**
         * retry is null when repeating the same call cannot help.
         */
        class AchError(val exception: FenbenixException, val retry: (() -> Unit)?) : AchEvent()
    }

    /**
     * Set by init and cleared only when the activity finishes; linkAch reports an error if it is
     * null.
     */
    private var achLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Events are wrapped so a consumer can handle each one once; the value is reset to null when
     * the owning activity finishes.
     */
    internal val resultFlow = MutableStateFlow<Event<AchEvent>?>(null)
    val resultStateFlow = resultFlow.asStateFlow()

    fun init(activity: BaseChevronActivity<*>, supervisor: CoroutineContext) {
        // AndroidX requires registration before the activity reaches STARTED, so init belongs in
        // early setup such as onCreate.
        achLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val pmId = WebContentActivity.getPaymentMethodId(it)
            // A blank id counts as the user backing out of the web flow, not as an error.
            if (pmId.isBlank()) {
                resultFlow.value = Event(AchEvent.AchCanceled)
            } else {
                finalizeAchEnroll(pmId, supervisor)
            }
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Cleanup runs only on a real finish, so the launcher and pending event survive
                // destruction for a configuration change.
                if (activity.isFinishing) {
                    achLauncher = null
                    resultFlow.value = null
                }
            }
        })
    }

    fun finalizeAchEnroll(paymentMethodId: String?, supervisor: CoroutineContext) {
        // For example, "42" becomes 42 and goes to the API, while null or "abc" gives achLinkError
        // at once.
        val payMethodNumber = paymentMethodId?.toIntOrNull()
        if (payMethodNumber != null) {
            launchInIoScopeWith(supervisor) {
                val result = try {
                    payMethodsApi.linkAch(payMethodNumber)
                        .also { userHelper.addPaymentMethod(it) }
                        .also { userHelper.analyticsHelper.salesforce.logEvent("linked-ach", true) }
                        .let { AchEvent.AchLinked(it) }
                } catch (e: FenbenixException) {
                    // The retry repeats the link with the same id and context, without reopening
                    // the web page.
                    AchEvent.AchError(e, retry = {
                        finalizeAchEnroll(paymentMethodId, supervisor)
                    })
                }
                resultFlow.value = Event(result)
            }
        } else {
            resultFlow.value = Event(AchEvent.AchError(achLinkError, retry = null))
        }
    }


    fun linkAch(appSection: String, supervisor: CoroutineContext) {
        launchInIoScopeWith(supervisor) {
            try {
                // Without init() there is no launcher: report it and surface a generic error
                val achLauncher = achLauncher ?: run {
                    NonFatalLogger.logger?.invoke(IllegalStateException("AchHelper is not initialized!"), emptyMap())
                    throw FenbenixException.UNKNOWN
                }
                val achIntent = Intent(context, WebContentActivity::class.java)
                val lastLoc = LocationHelper.getLastSafeLocation()?.toLatLng()
                val achVars = GenerateAchUrlInput(Optional.presentIfNotNull(lastLoc?.toApi()))
                val achUrl = payMethodsApi.getAchUrl(achVars)
                WebContentActivity.createArguments(
                    url = achUrl,
                    screenData = CoreAnalytics.ScreenData(
                        "achWebView",
                        appSection
                    ),
                    title = R.string.ach_page_title,
                    flowType = WebContentFlowType.ACH
                ).let { achIntent.putExtras(it) }
                achLauncher.launch(achIntent)
            } catch (e: FenbenixException) {
                // This also catches FenbenixException.UNKNOWN from a missing launcher, and the
                // retry repeats the whole flow, including fetching a new URL.
                AchEvent.AchError(e, retry = {
                    linkAch(appSection, supervisor)
                }).also {
                    resultFlow.value = Event(it)
                }
            }
        }
    }
}
