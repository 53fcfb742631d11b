/*
 * Bundles three captured values and an integer selector into one object that can stand in for many
 * callback interfaces at once: a remote call, a cancel listener, network and task callbacks, a
 * synchronization critical section and a tokenize callback. Each override casts arg1, arg2 and
 * arg3 to the types its own interface needs and acts on them, and only call() and then() branch on
 * type. Callers must build the bundle with values whose runtime types match the method that will
 * be invoked, because a mismatch shows up as a ClassCastException only when that method runs. The
 * fields are vals set once in a constructor, so the same bundle can be invoked repeatedly with the
 * same inputs.
 */
package androidx.car.app.utils

import android.util.Log
import android.view.View
import androidx.car.app.IOnDoneCallback
import androidx.core.os.CancellationSignal
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import com.braintreepayments.api.core.AnalyticsEventParams
import com.braintreepayments.api.core.BraintreeClient
import com.braintreepayments.api.paypal.PayPalAccountNonce
import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalInternalTokenizeCallback
import com.braintreepayments.api.paypal.PayPalResult
import com.braintreepayments.api.paypal.PayPalTokenizeCallback
import com.braintreepayments.api.sharedutils.HttpResponseCallback
import com.braintreepayments.api.sharedutils.NetworkResponseCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.kochava.core.job.internal.JobParameters
import com.kochava.core.job.job.internal.Job
import com.kochava.core.job.job.internal.JobResultApi
import com.kochava.core.job.job.internal.JobState
import com.kochava.core.task.action.internal.TaskAction
import com.kochava.core.task.action.internal.TaskActionWithResultListener
import com.kochava.core.task.internal.TaskCompletedListener
import com.lansano.otpublishers.headless.Internal.Helper.m
import com.lansano.otpublishers.headless.Internal.Network.g
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.Public.OTNetworkRequestCallback
import com.lansano.otpublishers.headless.UI.adapter.q
import com.lansano.otpublishers.headless.UI.adapter.r
import com.lansano.otpublishers.headless.UI.fragment.w
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.rollout.notify.RolloutStateNotifier
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

// Holds the captured values of several callbacks; [type] picks the body run by call() and then().
class TypedCallbackBundle :
    RemoteUtils.RemoteCall,
    CancellationSignal.OnCancelListener,
    NetworkResponseCallback,
    Continuation<Any?, Any?>,
    OTNetworkRequestCallback,
    w.a_2,
    SynchronizationGuard.CriticalSection<Any?>,
    OnSuccessListener<Any?>,
    TaskActionWithResultListener,
    TaskCompletedListener,
    PayPalInternalTokenizeCallback {

    /**
     * Selects the branch in call() and then(). In call(), 0 takes the first RemoteUtils path and
     * any other value takes the second. In then(), 4 copies a task into a completion source, 5
     * compares fetched and read config containers, and any other value opens an HTTP connection.
     */
    @JvmField
    val type: Int

    /**
     * arg1, arg2 and arg3 are untyped slots whose meaning depends on the override called. In most
     * overrides arg2 holds the object being acted on, such as a client, fragment, scheduler or
     * handler, while arg3 and arg1 hold its inputs.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    constructor(type: Int, text: String?, target: Any?, value: Any?) {
        // Both constructors fill the same three slots and differ only in parameter order: the
        // second parameter lands in arg1 here, but in the other constructor the third does.
        // Passing arguments in the wrong order fills the wrong slot without any error at
        // construction time.
        this.type = type
        arg2 = target
        arg1 = text
        arg3 = value
    }

    /**
     * Takes the selector last, and the third parameter goes to arg1, not arg3. For example,
     * (source, flag, tokenSource, 4) gives arg2 = source, arg3 = flag and arg1 = tokenSource,
     * which is the layout then() expects for type 4.
     */
    constructor(target: Any?, value: Any?, callback: Any?, type: Int) {
        this.type = type
        arg2 = target
        arg3 = value
        arg1 = callback
    }

    /**
     * Runs after the task action: when the job's check returns true and the action holds a
     * non-null result, it applies that result with params. Then, under the shared Job lock, it
     * applies any pair queued while the action ran.
     */
    override fun V9NTIGhHpHfIy() {
        val job = arg2 as Job
        val action = arg3 as TaskAction
        val params = arg1 as JobParameters?

        if (job.ffgleDC2HhNw9vcC8ryouUZR()) {
            val taskResult = action.kZDwBPcSM1QPWcFcEELASOT as JobResultApi?
            if (taskResult != null) {
                job.aEtPW0OmNPsrNMtMe2mCF44yyJ3(params, taskResult, true)
                // The queued pair is read, applied and cleared to null inside one synchronized
                // block, so this path cannot apply the same queued pair twice.
                synchronized(Job.pCIaDVLD4XhpEB) {
                    if (job.iqrAuBGr1DglFxjQ9rx94 != null) {
                        job.aDsoOg7WAifuN6QN3W3x9.Focj5l9ANOi("Updating state from update queued during doAction")
                        val notify = job.iqrAuBGr1DglFxjQ9rx94!!
                        job.n2KLXGtZm3Q9u4GA4p(notify.first as JobResultApi?, notify.second as JobState?)
                        job.iqrAuBGr1DglFxjQ9rx94 = null
                    }
                }
            }
        }
    }

    /**
     * Type 0 passes arg3 through untyped, while every other type requires arg3 to be a Throwable
     * or null. Both paths get arg2 as the done-callback and arg1 as a string.
     */
    override fun call(): Any? {
        return when (type) {
            0 -> RemoteUtils.RHA4mtXhF1RhOeZTP2GC6w(
                arg2 as IOnDoneCallback?, arg3,
                arg1 as String?
            )

            else -> RemoteUtils.V9NTIGhHpHfIy(
                arg2 as IOnDoneCallback?, arg3 as Throwable?,
                arg1 as String?
            )
        }
    }

    /**
     * Runs as a critical section with the scheduler in arg2. It first passes the context and event
     * to one scheduler member, then calls another with the context and 1, in that order. It always
     * returns null because only the side effects matter.
     */
    override fun execute(): Any? {
        val transport: DefaultScheduler = arg2 as DefaultScheduler
        val context: TransportContext? = arg3 as TransportContext?
        val event: EventInternal? = arg1 as EventInternal?
        transport.yKTFX3r5ILcZbsNCn4MUds.OdFiNtdztBMEDYHzZY(context, event)
        transport.i02IFpfWzi4g4f8nQ.i02IFpfWzi4g4f8nQ(context, 1)
        return null
    }

    /**
     * Maps a network result onto the HTTP callback. On success it first reports the response
     * timing for the url through the client and then passes the body with a null error. A
     * JSONException in that step becomes a null body with the exception, and a failure passes its
     * error. A Result of any other subtype reaches neither branch and produces no callback.
     */
    override fun onResult(result: NetworkResponseCallback.Result) {
        val client: BraintreeClient = arg2 as BraintreeClient
        val url: String = arg1 as String
        val responseCallback: HttpResponseCallback = arg3 as HttpResponseCallback
        if (result is NetworkResponseCallback.Result.Success) {
            try {
                client.yKTFX3r5ILcZbsNCn4MUds(url, result.response.timing)
                responseCallback.onResult(result.response.body, null)
            } catch (exception: JSONException) {
                responseCallback.onResult(null, exception)
            }
        } else if (result is NetworkResponseCallback.Result.Failure) {
            responseCallback.onResult(null, result.error)
        }
    }

    /**
     * Fills the vendor detail views from the vendor JSON. The disclosure adapter is built before
     * any check, even when the disclosure list is never shown. The disclosure list and domain list
     * are each wired to a LinearLayoutManager and adapter only when their own conditions hold.
     */
    override fun kZDwBPcSM1QPWcFcEELASOT(vendor: JSONObject) {
        val fragment = arg2 as w
        val vendorDisclosure = arg3 as JSONObject?
        val vendorDetailsUiProperty = arg1 as JSONObject
        val vendorDisclosureAdapter = q(
            vendor, fragment.rCWI94fpeG, fragment.XYDPc5wUcPxMOKiSqzYZXq,
            vendorDisclosure,
            fragment.g0umaOv6E9
        )
        try {
            // A true a_2 result for the vendor hides the container. The next condition negates
            // that same check, so a true result also keeps the disclosure list unwired, though the
            // domains branch below can make the container visible again.
            if (a_2.yKTFX3r5ILcZbsNCn4MUds(vendor)) {
                fragment.IdpmTg3s1O.visibility = View.GONE
            }
            if (!a_2.yKTFX3r5ILcZbsNCn4MUds(vendor) && vendor.has("disclosures") &&
                vendor.getJSONArray("disclosures").length() > 0
            ) {
                fragment.IdpmTg3s1O.visibility = View.VISIBLE
                fragment.ivM5XjnW7gAa7JR0yISZBgfOZWd.visibility = View.VISIBLE
                fragment.J1wHhcO4mYHA0SlN6.layoutManager =
                    LinearLayoutManager(fragment.Oly8jSVwz28Ob)
                fragment.J1wHhcO4mYHA0SlN6.adapter = vendorDisclosureAdapter
            }
            // A missing domains key falls back to an empty array, so the a_2 check below always
            // receives a non-null array. For example, {"domains":[]} and {} both pass an empty
            // JSONArray.
            var domainsArray = JSONArray()
            if (vendor.has("domains")) {
                domainsArray = vendor.getJSONArray("domains")
            }
            if (!a_2.kZDwBPcSM1QPWcFcEELASOT(domainsArray)) {
                fragment.IdpmTg3s1O.visibility = View.VISIBLE
                fragment.kvQi0DdFqY7FZxJsNQ2.visibility = View.VISIBLE
                // optString is used so that a missing heading key does not throw, unlike
                // getString.
                fragment.kvQi0DdFqY7FZxJsNQ2.text =
                    vendorDetailsUiProperty.optString("PCVLSDomainsUsed")
                val vendorDomainsAdapter = r(
                    domainsArray,
                    vendorDetailsUiProperty,
                    fragment.XYDPc5wUcPxMOKiSqzYZXq, fragment.g0umaOv6E9
                )
                fragment.XfqLWlSaWj6dhcrf.layoutManager =
                    LinearLayoutManager(fragment.Oly8jSVwz28Ob)
                fragment.XfqLWlSaWj6dhcrf.adapter = vendorDomainsAdapter
            }
        } catch (exception: JSONException) {
            // A JSONException, such as one from getJSONArray when a key holds a non-array value,
            // abandons the rest of the view setup. Any visibility or adapter change made before
            // the throw stays in place.
            m.i02IFpfWzi4g4f8nQ(
                "showVendorDisclosureDetails: ",
                exception,
                "VendorDetail",
                Log.ERROR
            )
        }
    }

    /**
     * On cancel it forwards the values to FragmentTransitionSupport in the order arg2, arg3, arg1.
     */
    override fun onCancel() {
        FragmentTransitionSupport.i02IFpfWzi4g4f8nQ(
            arg2 as Runnable?,
            arg3 as Transition?,
            arg1 as Runnable?
        )
    }

    /**
     * Acts only on failure: when success is false, the text and url are passed on with false and
     * null. A successful completion does nothing.
     */
    override fun onCompletion(success: Boolean) {
        val template: g = arg2 as g
        val text: String? = arg1 as String?
        val url: String? = arg3 as String?
        if (!success) {
            template.RHA4mtXhF1RhOeZTP2GC6w(text, url, false, null)
        }
    }

    /**
     * Ignores the listener's own result and reads the config task held in arg3 instead.
     * task.result throws if that task has not completed successfully, so this must run only after
     * arg3 has succeeded.
     */
    override fun onSuccess(result: Any?) {
        val handler: RolloutsStateSubscriptionsHandler = arg2 as RolloutsStateSubscriptionsHandler
        val task: Task<ConfigContainer?> = arg3 as Task<ConfigContainer?>
        val subscriber: RolloutsStateSubscriber? = arg1 as RolloutsStateSubscriber?
        try {
            val configs = task.result
            // A null container publishes nothing to the subscriber.
            if (configs != null) {
                // Publishes the new rollouts state to the subscriber on the handler's executor
                val state = handler.V9NTIGhHpHfIy.i02IFpfWzi4g4f8nQ(configs)
                handler.kZDwBPcSM1QPWcFcEELASOT
                    .execute(RolloutStateNotifier(subscriber, state, 1))
            }
        } catch (rolloutsStateException: FirebaseRemoteConfigException) {
            // Only FirebaseRemoteConfigException is caught and logged as a warning. Other
            // exceptions, such as a failure thrown by task.result, propagate to the caller.
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                rolloutsStateException)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            4 -> {
                val source: TaskCompletionSource<Any?> = arg2 as TaskCompletionSource<Any?>
                val canceled: AtomicBoolean = arg3 as AtomicBoolean
                val source1: CancellationTokenSource = arg1 as CancellationTokenSource
                // Copies the finished task into the completion source: success sets the result and
                // a non-null exception sets the error. The trySet calls do not throw if the source
                // was already completed. The returned task always succeeds with null, whatever the
                // input task did.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                } else if (canceled.getAndSet(true)) {
                    source1.cancel()
                }
                Tasks.forResult(null)
            }

            5 -> {
                val config: FirebaseRemoteConfig = arg2 as FirebaseRemoteConfig
                val finalFetchTask: Task<ConfigContainer?> = arg3 as Task<ConfigContainer?>
                val configReadTask: Task<ConfigContainer?> = arg1 as Task<ConfigContainer?>
                // Returns false when the fetch failed or produced null, or when the read config's
                // kZDwBPcSM1QPWcFcEELASOT equals the fetched one. For example, a fetch whose value
                // matches the read container stops at the inner return. Otherwise the fetched
                // container goes to config's member, and its continuation runs on
                // config.V9NTIGhHpHfIy.
                if (finalFetchTask.isSuccessful && finalFetchTask.result != null) {
                    val finalFetchedConfigs = finalFetchTask.result!!
                    if (configReadTask.isSuccessful && configReadTask.result != null && finalFetchedConfigs
                            .kZDwBPcSM1QPWcFcEELASOT == configReadTask.result!!.kZDwBPcSM1QPWcFcEELASOT
                    ) {
                        return Tasks.forResult(false)
                    }
                    return config.yKTFX3r5ILcZbsNCn4MUds.yKTFX3r5ILcZbsNCn4MUds(
                        finalFetchedConfigs)
                        .continueWith(
                            config.V9NTIGhHpHfIy,
                            com.google.firebase.remoteconfig.xvrWRboLBSJgbn(config)
                        )
                }
                return Tasks.forResult(false)
            }

            else -> {
                val client: ConfigRealtimeHttpClient = arg2 as ConfigRealtimeHttpClient
                val installationTokenTask: Task<InstallationTokenResult> = arg3 as Task<InstallationTokenResult>
                val installationIdTask: Task<String> = arg1 as Task<String>
                // Both installation tasks must have succeeded before a connection is opened. The
                // token task is checked first, so when both failed the returned error carries the
                // token task's exception.
                if (!installationTokenTask.isSuccessful) {
                    return Tasks.forException(FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            installationTokenTask.exception))
                }
                if (!installationIdTask.isSuccessful) {
                    return Tasks.forException(FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            installationIdTask.exception))
                }
                var url: URL? = null
                var httpURLConnection: HttpURLConnection? = null
                try {
                    url = URL(client.kZDwBPcSM1QPWcFcEELASOT(client.TCmPgUaA7vtxjIhIBGNvkZSj))
                } catch (e: MalformedURLException) {
                    Log.e("FirebaseRemoteConfig", "URL is malformed")
                }
                // Opening the connection and passing the installation ID and token to the client
                // share one try block. An IOException from either step therefore becomes a failed
                // task instead of being thrown.
                try {
                    httpURLConnection = url!!.openConnection() as HttpURLConnection
                    val token = installationTokenTask.result!!.i02IFpfWzi4g4f8nQ()
                    client.ezWsSs8M4uam9PCV1dQ4bMiV6M(
                        httpURLConnection,
                        installationIdTask.result,
                        token
                    )
                } catch (e: IOException) {
                    return Tasks.forException(FirebaseRemoteConfigClientException(
                        "Failed to open HTTP stream connection", e))
                }
                // On success the returned task carries the connection opened above.
                Tasks.forResult(httpURLConnection!!)
            }
        }
    }

    /**
     * A non-null nonce takes priority even if error is also set. It records the succeeded
     * analytics event, delivers the success to the callback, then calls a client member, in that
     * order. With only an error, the failure goes through the client's own method with the same
     * analytics params, and when both are null nothing is called.
     */
    override fun onResult(nonce: PayPalAccountNonce?, error: Exception?) {
        val payPalClient = arg2 as PayPalClient
        val callback = arg3 as PayPalTokenizeCallback
        val analyticsEventParams = arg1 as AnalyticsEventParams
        if (nonce != null) {
            val result = PayPalResult.Success(nonce)
            BraintreeClient.kZDwBPcSM1QPWcFcEELASOT(payPalClient.i02IFpfWzi4g4f8nQ, "paypal:tokenize:succeeded", analyticsEventParams, 4)
            callback.onPayPalResult(result)
            payPalClient.yKTFX3r5ILcZbsNCn4MUds.V9NTIGhHpHfIy()
        } else if (error != null) {
            payPalClient.kZDwBPcSM1QPWcFcEELASOT(callback, PayPalResult.Failure(error), analyticsEventParams)
        }
    }
}
