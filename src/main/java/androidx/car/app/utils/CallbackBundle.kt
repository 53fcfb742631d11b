/*
 * Adapts one class to many callback interfaces: each callback method casts the three stored values
 * (owner, secondArg, firstArg) to the types that callback expects and passes them on to the owner
 * or to helper code. handlerKind picks a branch only in call() and then(); the other callbacks
 * ignore it. An instance works only through the interface whose casts match the values it was
 * built with, and a mismatched non-null value throws ClassCastException at the first cast. Results
 * are delivered through the owner's objects, such as fragment views, task sources, executors or
 * callbacks, and are rarely returned directly.
 */
package androidx.car.app.utils

import android.util.Log
import android.view.View
import androidx.car.app.IOnDoneCallback
import androidx.core.os.CancellationSignal
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import com.braintreepayments.api.ApiClient
import com.braintreepayments.api.Authorization
import com.braintreepayments.api.AuthorizationCallback
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.HttpResponseCallback
import com.braintreepayments.api.TokenizeCallback
import com.braintreepayments.api.xU082dQOjcUtfRjjlfEkn44Jyby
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
import dispatch.RolloutsStateNotifier
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The primary constructor takes its values in the order owner, secondArg, handlerKind, firstArg,
 * so callers must put firstArg last and secondArg second.
 */
class CallbackBundle(val owner: Any?, val secondArg: Any?, val handlerKind: Int, val firstArg: Any?) : RemoteUtils.RemoteCall,  CancellationSignal.OnCancelListener, OnSuccessListener<Any?>, HttpResponseCallback, AuthorizationCallback, Continuation<Any?, Any?>, OTNetworkRequestCallback, w.a_2, TaskActionWithResultListener, TaskCompletedListener, SynchronizationGuard.CriticalSection {

    /**
     * Takes firstArg before secondArg but stores it last, and fixes handlerKind at 9, which falls
     * into the else branches of call() and then().
     */
    constructor(owner: g, firstArg: String, secondArg: String) : this(owner, secondArg, 9, firstArg )

    /**
     * Fills the vendor detail views of the fragment held in owner from jsonObject, using firstArg
     * as vendor text data and secondArg as optional data for the disclosure adapter.
     */
    override fun ZM1T5huQ0HUg1MyjNMpUNnzoP(jsonObject: JSONObject) {
        val vendorData = firstArg as JSONObject
        val consentFragment = owner as w
        val sdkInstance = consentFragment.AnzSOhoPcMqS5qYZ1O26L6rWpWb
        val uiProperty = consentFragment.nA7xClpX1N
        val oTConfig = consentFragment.ryOlYGYbDX
        val pcData = secondArg as JSONObject?

        val vendorDisclosureAdapter = q(
            jsonObject,
            sdkInstance,
            uiProperty,
            pcData,
            oTConfig
        )

        // A JSONException from getJSONArray is only logged, and any visibility already changed
        // before it stays as set.
        try {

            // The same a_2 check runs twice with opposite outcomes, so exactly one of these two
            // blocks runs for a given jsonObject.
            if (a_2.ZM1T5huQ0HUg1MyjNMpUNnzoP(jsonObject)) {
                consentFragment.HXIUcM4uAbtoBocpVjprn60UIPFA.visibility = View.GONE
            }
            if (!a_2.ZM1T5huQ0HUg1MyjNMpUNnzoP(jsonObject)) {
                // The disclosure list is shown only when the key exists and the array is
                // non-empty; an empty array leaves both views' visibility unchanged.
                if (jsonObject.has("disclosures") &&
                    jsonObject.getJSONArray("disclosures").length() > 0
                ) {
                    consentFragment.HXIUcM4uAbtoBocpVjprn60UIPFA.visibility = View.VISIBLE
                    consentFragment.yGvnscvjdOqoFK3tGnlTvfZzuI.visibility = View.VISIBLE
                    // A new LinearLayoutManager is attached before the adapter on every call, so
                    // calling again replaces the previous list setup.
                    consentFragment.uyjufpsx1oFqz4NaEAoYJc1nm5C3P.layoutManager = LinearLayoutManager(
                        consentFragment.yJ10tyABVLLf1jO
                    )
                    consentFragment.uyjufpsx1oFqz4NaEAoYJc1nm5C3P.adapter = vendorDisclosureAdapter
                }
            }

            // A missing "domains" key becomes an empty array, so the check below always gets a
            // non-null array.
            val domainList: JSONArray = if (jsonObject.has("domains")) {
                jsonObject.getJSONArray("domains")
            } else {
                JSONArray()
            }

            if (!a_2.fNoj3vpHUV40WBL(domainList)) {
                consentFragment.HXIUcM4uAbtoBocpVjprn60UIPFA.visibility = View.VISIBLE
                consentFragment.BVmoXUm2fyzYsT1Ct4VxxV6LL9jx.visibility = View.VISIBLE
                // optString does not throw when the key is absent, unlike the getJSONArray calls
                // that this try guards.
                consentFragment.BVmoXUm2fyzYsT1Ct4VxxV6LL9jx.text = vendorData.optString("PCVLSDomainsUsed")
                val vendorDomainAdapter = r(
                    domainList, vendorData, consentFragment.nA7xClpX1N,
                    consentFragment.ryOlYGYbDX
                )
                consentFragment.XR6KAOqMSIdKF4qUCg7VFeJmvDeU.layoutManager = LinearLayoutManager(
                    consentFragment.yJ10tyABVLLf1jO
                )
                consentFragment.XR6KAOqMSIdKF4qUCg7VFeJmvDeU.adapter = vendorDomainAdapter
            }

        } catch (e: JSONException) {
            // Logging is the only failure handling; the method returns normally.
            m.vfX77dt6KY9w8("showVendorDisclosureDetails: ", e, "VendorDetail", 6)
        }
    }

    /**
     * Forwards to one of two RemoteUtils methods with owner as the done callback and firstArg as
     * the type string.
     */
    override fun call(): Any? {
        return when (handlerKind) {
            // Only kind 0 treats secondArg as a success value; every other kind casts it to
            // Throwable, so a non-Throwable value there throws ClassCastException.
            0 -> {
                val type = firstArg as String?
                RemoteUtils.fxriMANXs7IXNuU21nmDHlWY(owner as IOnDoneCallback, secondArg, type)
            }
            else -> {
                val type = firstArg as String?
                RemoteUtils.yE4uvVG6GcDkkHDYxpNV56goWT(owner as IOnDoneCallback, secondArg as Throwable?, type)
            }
        }
    }

    /**
     * Runs as the guarded section: the first call on the scheduler's field receives the context
     * and event, then the second call receives the same context.
     */
    override fun execute(): Any? {
        val scheduler = owner as DefaultScheduler
        val eventInternal = firstArg as EventInternal?
        val transportContext = secondArg as TransportContext?
        scheduler.ZM1T5huQ0HUg1MyjNMpUNnzoP.R6irtGnSdLtVygvB(transportContext, eventInternal)
        scheduler.vfX77dt6KY9w8.vfX77dt6KY9w8(transportContext, 1)
        return null
    }

    /**
     * Takes owner as the client, secondArg as the response callback and firstArg as a string
     * passed into the wrapper.
     */
    override fun onAuthorizationResult(authResponse: Authorization?, error: Exception?) {
        val braintreeClient = owner as BraintreeClient
        val httpResponseCallback = secondArg as HttpResponseCallback

        // With an authorization, the request is handed to the client wrapped together with the
        // callback, which the wrapper receives for the reply.
        authResponse?.let {
            braintreeClient.ZM1T5huQ0HUg1MyjNMpUNnzoP(
                xU082dQOjcUtfRjjlfEkn44Jyby(
                    braintreeClient, firstArg as String?,
                    it,
                    httpResponseCallback
                )
            )
        } ?: run {
            // With no authorization, the callback gets a null body and the error as given, which
            // may itself be null.
            httpResponseCallback.onResult(null, error)
        }
    }

    /**
     * Passes owner, secondArg and firstArg on in that order, as runnable, transition and runnable.
     */
    override fun onCancel() {
        val stopCallbackRunnable = owner as Runnable?
        val stopCallback = secondArg as Transition?
        FragmentTransitionSupport.vfX77dt6KY9w8(stopCallbackRunnable, stopCallback, firstArg as Runnable?)
    }

    /**
     * A successful completion does nothing; only failure reports back to the helper, with firstArg
     * as request method and secondArg as URL.
     */
    override fun onCompletion(success: Boolean) {
        val otNetworkHelper = owner as g
        if (!success) {
            val requestMethod = firstArg as String?
            val url = secondArg as String?
            otNetworkHelper.fxriMANXs7IXNuU21nmDHlWY(
                requestMethod, url,
                false, null
            )
        }
    }

    /**
     * The state that is published comes from the Task held in secondArg; it goes to the subscriber
     * held in firstArg.
     */
    override fun onSuccess(configContainer: Any?) {
        val configs = secondArg as Task<*>
        val subscriber = firstArg as RolloutsStateSubscriber?
        val rolloutSnapshot: ConfigContainer? = configContainer as ConfigContainer?
        val subscriptionsHandler = owner as RolloutsStateSubscriptionsHandler
        try {
            val result = configs.result as ConfigContainer?
            if (result != null) {
                // A null result publishes nothing; otherwise the converted state is handed to the
                // handler's executor, so the subscriber is notified on that executor, not on this
                // thread.
                val rolloutsState = subscriptionsHandler.yE4uvVG6GcDkkHDYxpNV56goWT.vfX77dt6KY9w8(result)
                subscriptionsHandler.fNoj3vpHUV40WBL.execute(RolloutsStateNotifier(subscriber, rolloutsState, 1))
            }
        } catch (e: FirebaseRemoteConfigException) {
            // The failure is only logged, and this listener stays registered for later changes.
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e
            )
        }
    }

    /**
     * Continuation whose branch is picked by handlerKind: 6 mirrors a task into a completion
     * source, 7 stores a config update, and any other value opens a realtime HTTP connection.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (handlerKind) {
            6 -> {
                val doRequestTask = owner as TaskCompletionSource<Any?>
                // trySetResult and trySetException do not throw if the source is already complete,
                // so only the first outcome is kept.
                if (task.isSuccessful) {
                    doRequestTask.trySetResult(task.result)
                } else if (task.exception != null) {
                    doRequestTask.trySetException(task.exception!!)
                } else if ((secondArg as AtomicBoolean).getAndSet(true)) {
                    (firstArg as CancellationTokenSource).cancel()
                }
                // The continuation's own result is always a completed Task holding null; callers
                // read the outcome from the completion source.
                Tasks.forResult(null)
            }
            7 -> {
                // Reads the update from secondArg and the fetched container from firstArg; an
                // update that did not succeed or has a null result yields false.
                val remoteConfig = owner as FirebaseRemoteConfig
                val configUpdate = secondArg as Task<ConfigContainer?>
                if (configUpdate.isSuccessful && configUpdate.result != null) {
                    val updatedContainer = configUpdate.result!!
                    val fetchedContainer = firstArg as Task<ConfigContainer?>
                    // Nothing to do when both containers hold equal values.
                    if (fetchedContainer.isSuccessful) {
                        val fetchedConfig: ConfigContainer? = fetchedContainer.result
                        // Equal containers return false without storing anything.
                        if (fetchedConfig != null && updatedContainer.fNoj3vpHUV40WBL == fetchedConfig.fNoj3vpHUV40WBL
                        ) {
                            return Tasks.forResult(false)
                        }
                    }
                    // Stores the updated container, then runs x on the config's executor once the
                    // store task finishes; the Task returned is that continuation.
                    val storeTask = remoteConfig.ZM1T5huQ0HUg1MyjNMpUNnzoP.ZM1T5huQ0HUg1MyjNMpUNnzoP(updatedContainer)
                    val x = com.google.firebase.remoteconfig.T7LL1UKyvv1NeX0(remoteConfig)
                    storeTask.continueWith(
                        remoteConfig.yE4uvVG6GcDkkHDYxpNV56goWT,
                        x
                    )
                } else {
                    Tasks.forResult(false)
                }
            }
            else -> {
                // Reads the static field so the class is initialized first.
                val backoffDurations = ConfigRealtimeHttpClient.c1QaiYbUkRCjHjeOo
                // Checks the task in secondArg before the one in firstArg, so when both failed the
                // first error message is the one reported.
                val client = owner as ConfigRealtimeHttpClient
                val iids = secondArg as Task<InstallationTokenResult?>
                return if (!iids.isSuccessful) {
                    Tasks.forException(FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            iids.exception
                        ))
                } else {
                    val connectionUrl = firstArg as Task<String?>
                    if (!connectionUrl.isSuccessful) {
                        Tasks.forException(FirebaseRemoteConfigClientException(
                                "Firebase Installations failed to get installation ID for config update listener connection.",
                                connectionUrl.exception
                            ))
                    } else {
                        val httpURLConnection = try {
                            var url: URL? = null
                            try {
                                // The URL comes from the client's own field; a
                                // MalformedURLException here is logged rather than caught by the
                                // outer IOException handler.
                                url = URL(client.fNoj3vpHUV40WBL(client.s40xRmw7gvMGsPFp8Jq6S))
                            } catch (exception: MalformedURLException) {
                                Log.e("FirebaseRemoteConfig", "URL is malformed")
                            }
                            val connection =
                                url!!.openConnection() as HttpURLConnection
                            val iidToken = iids.result!!.vfX77dt6KY9w8()
                            client.IPgOyLkj620vSU7(connection, connectionUrl.result, iidToken)
                            connection
                        } catch (e: IOException) {
                            // This return leaves then() directly, so an IOException while opening
                            // or configuring becomes a failed Task with the stream message.
                            return Tasks.forException(FirebaseRemoteConfigClientException(
                                    "Failed to open HTTP stream connection",
                                    e
                                ))
                        }
                        // The Task carries the configured connection for the caller to use.
                        Tasks.forResult(httpURLConnection)
                    }
                }
            }
        }
    }

    /**
     * A body that is null or not valid JSON counts as no response. If the error is also null, a
     * parse failure is passed to the callback as the error; a null body invokes nothing.
     */
    override fun onResult(responseBody: String?, error: Exception?) {
        // Takes owner as the API client, secondArg as the Braintree client and firstArg as the
        // tokenize callback.
        var braintreeResponse: JSONObject? = null
        var parseError: Exception? = null
        val apiClient = owner as ApiClient
        val braintreeClient = secondArg as BraintreeClient
        val tokenizeCallback = firstArg as TokenizeCallback

        responseBody?.let {
            braintreeResponse = try {
                JSONObject(it)
            } catch (e: JSONException) {
                parseError = e
                null
            }
        }
        // A parsed body wins over any error: a valid JSON body with a non-null error still reports
        // success and logs the success event.
        braintreeResponse?.let { brainTree ->
            BraintreeClient.Ipn2hnVuu7KSK1WAJh1(braintreeClient, "card.rest.tokenization.success")
            tokenizeCallback.onResult(brainTree, null)
            // Returning here keeps the failure branch from also calling the callback.
            return
        }
        (error ?: parseError)?.let {
            BraintreeClient.Ipn2hnVuu7KSK1WAJh1(braintreeClient, "card.rest.tokenization.failure")
            tokenizeCallback.onResult(null, it)
        }

    }

    /**
     * Records the task action's result on the job, then applies any update held aside on the job
     * and clears it.
     */
    override fun yE4uvVG6GcDkkHDYxpNV56goWT() {
        val job = owner as Job
        val taskAction = secondArg as TaskAction
        val jobParameters = firstArg as JobParameters?
        if (job.bSGeyAwD4aI4vrZzB4gzWMvD06s()) {
            val jobResult = taskAction.fNoj3vpHUV40WBL as JobResultApi?
            if (jobResult != null) {
                job.npI6IayRrcGkGkHci0jUc1w2Oo(jobParameters, jobResult, true)
                // The lock is the shared static object on Job, so the null check, the apply and
                // the clear happen as one step relative to other code holding the same lock.
                synchronized(Job.JvcluStHSsB5dpKUZGXxZJv)
                {
                    if (job.naXNBymsBqCQ != null) {
                        job.uHJzEelTmRKbVE20a8qXMeJmiP1u.Ipn2hnVuu7KSK1WAJh1("Updating state from update queued during doAction")
                        val pair = job.naXNBymsBqCQ
                        // The pair's first value is applied as the result and the second as the
                        // state, before the field is cleared so the update is applied once.
                        job.feGDV7lMlEC9RE(pair!!.first as JobResultApi?, pair.second as JobState?)
                        job.naXNBymsBqCQ = null
                    }
                }
            }
        }
    }
}
