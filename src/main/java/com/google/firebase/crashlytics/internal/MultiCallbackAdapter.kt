/*
 * Adapts one held object to many callback interfaces from Firebase, Play services tasks, Android
 * activity and fragment results, OkHttp, ObjectBox, Gson and several tracking and messaging SDKs.
 * Each instance keeps only the immutable pair of a target and an integer kind. Each interface
 * method casts target to the type that callback needs and, where one method serves several kinds,
 * switches on kind to pick the branch. The creator must pair each kind with a target of the
 * matching type, or the cast throws ClassCastException when the callback fires.
 */
package com.google.firebase.crashlytics.internal

import animation.preview.CallbackDispatcher
import animation.preview.LambdaDispatcher

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentResultListener

import com.chevron.extramile.R
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.kochava.core.json.internal.JsonObject
import com.kochava.core.profile.internal.ProfileLoadedListener
import com.kochava.core.storage.queue.internal.StorageQueueUpdateAllListener
import com.kochava.tracker.Tracker
import com.kochava.tracker.job.internal.JobParams
import com.kochava.tracker.payload.internal.JobBackFillPayloads
import com.kochava.tracker.payload.internal.Payload
import com.kochava.tracker.payload.internal.PayloadQueueUpdateListener
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.extensions.g
import com.lansano.otpublishers.headless.UI.viewmodel.c
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.events.Event
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.RemoteConfigUpdateCallback
import com.fenbenix.chevron.feature.gift.add.AddGiftCardActivity
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel
import com.fenbenix.chevron.feature.home.account.myaccount.ActivityInteractionHandler
import com.fenbenix.chevron.feature.home.account.myaccount.DismissOnObserver
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.base.BaseFenbenixFragment
import com.fenbenix.core.base.BaseFenbenixPhoneActivity
import com.fenbenix.core.utils.CoreAnalytics

import io.objectbox.BoxStoreBuilder
import io.objectbox.Factory

import java.io.File
import java.lang.reflect.Constructor
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.V9NTIGhHpHfIy

/**
 * Several methods ignore kind and depend only on the target's type: the success continuation,
 * apply, the payload update, onItemClick, create, both ready overloads and provide. The others
 * branch on kind, and every value they do not list falls through to their else branch.
 */
class MultiCallbackAdapter(val target: Any, val kind: Int) : Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>,
    ObjectConstructor<Any?>, PayloadQueueUpdateListener,
    StorageQueueUpdateAllListener, OTVendorUtils.ItemListener,
    MarketingCloudSdk.WhenReadyListener, SFMCSdkReadyListener, OnCompleteListener<Any?>,
    OnSuccessListener<Any?>, ActivityResultCallback<Any?>,
    FragmentResultListener, Factory<Any?>, EventListener.Factory,
    ProfileLoadedListener {
    /**
     * Runs once the deferred provider has a value; kind 0 stores a native component, and any other
     * kind registers a Remote Config listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            0 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                Logger.i02IFpfWzi4g4f8nQ.V9NTIGhHpHfIy("Crashlytics native component now available.", null)
                // The cast to a nullable type lets a null from provider.get() be stored as null
                // rather than throw.
                proxy.V9NTIGhHpHfIy.set(provider.get() as CrashlyticsNativeComponent?)
            }
            else -> {
                // Every kind other than 0 lands here, so target must be a
                // CrashlyticsRemoteConfigListener.
                val listener = target as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).i02IFpfWzi4g4f8nQ(listener)
                Logger.i02IFpfWzi4g4f8nQ.V9NTIGhHpHfIy("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

    /**
     * The finished task's result is never read; this continuation only sequences the next step
     * after it.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            2 -> {
                // Kind 2 chains whatever task the callable returns, so the next step waits for
                // that task.
                return (target as Callable<Task<*>>).call()
            }
            else -> {
                (target as Runnable).run()
                // Other kinds run synchronously and hand back an already-successful task, so the
                // chain continues at once with a null result.
                return Tasks.forResult<Void>(null)
            }
        }
    }

    /**
     * Whatever config container arrives, the result is the held fetch response wrapped in an
     * already-completed task; obj must still be a ConfigContainer or null for the cast to pass.
     */
    override fun then(obj: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        val configContainer = obj as ConfigContainer?
        return Tasks.forResult<Any?>(fetchResponse)
    }

    /**
     * Turns a session event into the bytes handed to the transport: encodes it to a string, logs
     * its type name, then converts that string.
     */
    override fun apply(sessionEvent: Any?): Any? {
        val sessionEventEncoder = target as EventGDTLogger
        val sessionEvent = sessionEvent as SessionEvent
        val protobufEncodedString =
            SessionEvents.V9NTIGhHpHfIy.V9NTIGhHpHfIy(sessionEvent)
        Log.d(
            "FirebaseSessions",
            "Session Event Type: " + sessionEvent.i02IFpfWzi4g4f8nQ.name
        )
        // UTF-8 makes the byte count differ from the character count for non-ASCII text; "é"
        // becomes two bytes.
        return protobufEncodedString.toByteArray(charset = Charsets.UTF_8)
    }

    /**
     * Kind 6 builds objects through the held Constructor, and every other kind works from the held
     * Class.
     */
    override fun construct(): Any? {
        return when (kind) {
            6 -> ConstructorConstructor.bVfV3DaKbopLv4R0ie(target as Constructor<*>)
            else -> ConstructorConstructor.RHA4mtXhF1RhOeZTP2GC6w(target as Class<*>)
        }
    }

    /**
     * Rewrites one queued payload string. The result is the updated JSON, or null when the payload
     * is dropped.
     */
    override fun V9NTIGhHpHfIy(payloadJson: String?): String? {
        // The target wraps another adapter that holds the job parameters
        val jobParams = (target as MultiCallbackAdapter).target as JobParams
        // Parsing is done with the flag true; the !! on the next line throws NullPointerException
        // if this yields null.
        var payload: Payload? = Payload.n2KLXGtZm3Q9u4GA4p(
            JsonObject.ffgleDC2HhNw9vcC8ryouUZR(
                payloadJson,
                true
            )
        )
        // The job parameters are applied to the payload before the permission check, so the check
        // sees the updated payload.
        payload!!.kZDwBPcSM1QPWcFcEELASOT(jobParams.kZDwBPcSM1QPWcFcEELASOT.V9NTIGhHpHfIy, jobParams.yKTFX3r5ILcZbsNCn4MUds)
        // Drop the payload if it is no longer allowed
        if (!payload.RHA4mtXhF1RhOeZTP2GC6w(jobParams.yKTFX3r5ILcZbsNCn4MUds))
        {
            JobBackFillPayloads.ivM5XjnW7gAa7JR0yISZBgfOZWd.Focj5l9ANOi(
                "Removing payload that is no longer allowed"
            )
            payload = null
        }
        // A kept payload is serialized again from the object, not returned as the input string.
        return if (payload != null) payload.toJson().toString() else null
    }

    /**
     * Ignores clicks on any category other than the one the view model tracks; for that one, the
     * checked state goes straight into its observable value.
     */
    override fun onItemClick(otCategoryMode: String, isChecked: Boolean) {
        val gdprLayoutViewModel = target as c
        if (g.i02IFpfWzi4g4f8nQ(gdprLayoutViewModel.Ij7GlSM0WSAc2qEtvcrhBful0lSaX) == otCategoryMode) {
            gdprLayoutViewModel.eHzqX7rDT0kj1tYfz.setValue(isChecked)
        }
    }

    /**
     * Builds a fresh listener for each OkHttp call from the shared held listener and that call.
     */
    override fun create(call: Call): EventListener {
        return V9NTIGhHpHfIy(target as EventListener, call)
    }

    /**
     * Called once the profile has loaded; it calls the profile method first and logs afterwards.
     */
    override fun i02IFpfWzi4g4f8nQ() {
        val kochProfile = target as com.kochava.tracker.profile.internal.Profile
        kochProfile.RHA4mtXhF1RhOeZTP2GC6w()
        Tracker.ezWsSs8M4uam9PCV1dQ4bMiV6M
            .yKTFX3r5ILcZbsNCn4MUds("shutdown, completed async data deletion")
    }

    /**
     * Forwards the held event together with the now-ready SDK instance to the static helper.
     */
    override fun ready(sfmcSdk: MarketingCloudSdk) {
        Event.i02IFpfWzi4g4f8nQ(target as Event, sfmcSdk)
    }

    /**
     * The target must be an array of sfmcsdk events; the whole array is passed along with the
     * ready SDK.
     */
    override fun ready(sfmcSdk: SFMCSdk) {
        SFMCSdk.Companion.V9NTIGhHpHfIy(
            target as Array<com.salesforce.marketingcloud.sfmcsdk.components.events.Event>,
            sfmcSdk
        )
    }

    /**
     * Kinds 13 and 14 forward the task to their owner's static handler. Any other kind launches
     * the held launcher with the completed task itself as input.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> {
                RemoteConfig.onStartTaskComplete((target as RemoteConfig), task)
            }
            14 -> {
                RemoteConfigUpdateCallback.onUpdateTaskComplete((target as RemoteConfigUpdateCallback), task)
            }
            else -> {
                (target as ActivityResultLauncher<Any>).launch(task)
            }
        }
    }

    /**
     * Kinds 15 and the default both use a LambdaDispatcher and only kind 16 uses a
     * CallbackDispatcher; in each case the success value is passed on unchanged.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            15 -> {
                val dispatcher = target as LambdaDispatcher
                val lastDecision = o
                dispatcher.invoke(lastDecision)
            }
            16 -> {
                val dispatcher = target as CallbackDispatcher
                val lastDecision = o
                dispatcher.invoke(lastDecision)
            }
            else -> {
                val dispatcher = target as LambdaDispatcher
                val lastDecision = o
                dispatcher.invoke(lastDecision)
            }
        }
    }

    /**
     * Kinds 18, 19, 20 and 22 take an ActivityResult. Any other kind takes a map of permission
     * names to grant flags.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            18 -> {
                val activity = target as AddGiftCardActivity
                val result = result as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val oldValue = activity.getViewModel().selectedField
                    // The expected value is read again on each pass, so a change made by another
                    // thread between read and set only causes another try; the loop ends once the
                    // field holds Card.
                    while (true) {
                        if (oldValue.compareAndSet(oldValue.value, AddGiftCardViewModel.AddGiftCardFieldEnum.Card)) {
                            break
                        }
                    }
                }
                else {
                    // Any code other than RESULT_OK, cancel included, closes the gift card screen.
                    activity.finish()
                }
            }
            19 -> {
                val result = result as ActivityResult
                val activity = target as MyAccountActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.getViewModel().refreshProfile()
                    // The holder exists before the dialog, so the handler passed to the composable
                    // can reach the dialog once it is assigned below.
                    val validatedPhoneDialog = Ref.ObjectRef<Dialog?>()
                    val alertDialog =
                        AlertDialog
                            .Builder(activity, R.style.DialogTheme_FullWidth)
                            .setView(
                                ComposeView(activity).apply {
                                    setContent(
                                        composableLambdaInstance(
                                            1443439521,
                                            true,
                                            ActivityInteractionHandler(activity, validatedPhoneDialog, 0),
                                        ),
                                    )
                                },
                            ).create()
                    // Registers an observer holding this dialog with the activity's lifecycle
                    // before the dialog is shown.
                    activity.getLifecycle().addObserver(DismissOnObserver(alertDialog))
                    validatedPhoneDialog.element = alertDialog
                    // Showing is skipped while the activity is finishing.
                    if (!activity.isFinishing) {
                        try {
                            validatedPhoneDialog.element?.show()
                            // Reached only if show() returned without throwing, so a
                            // BadTokenException also skips the analytics event.
                            CoreAnalytics.logPopupView(
                                activity.requireAnalyticsHelper(),
                                activity.getString(R.string.number_was_updated),
                                "myProfile",
                            )
                        }
                        catch (e: WindowManager.BadTokenException) {
                            e.message
                        }
                    }
                }
            }
            20 -> {
                // Kind 20 hands the whole result to the receipts filter screen.
                ReceiptsFiltersActivity.onFilterResult(target as ReceiptsFiltersActivity, result as ActivityResult)
            }
            22 -> {
                // Kind 22 finishes the PIN screen whatever the result code.
                val pinActivity = target as CreatePinActivity
                val createPinActivityResult = result as ActivityResult
                pinActivity.finish()
            }
            else -> {
                // Shaped like a multiple-permission request result, keyed by permission name with
                // true meaning granted.
                val permissionResult = result as Map<String, Boolean>
                val activity = target as BaseFenbenixPhoneActivity
                val companion = BaseFenbenixActivity.Companion

                for (entry in permissionResult.entries) {
                    if (!(entry.value as Boolean)) {
                        // True when the view model already holds an entry for this permission,
                        // whatever its value.
                        val permissionWasRequestedBefore =
                            (activity.getViewModel().permissionRequests[entry.key] as Boolean?) != null
                        val shouldShowRequestPermissionRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.key)

                        // Within this branch entry.value is false, so the flag reduces to
                        // requested-before and no rationale. Requested before with rationale false
                        // gives true. A first request gives false.
                        val showRequestPermissionRationale =
                            permissionWasRequestedBefore &&
                                (
                                    ((entry.value as Boolean) && !shouldShowRequestPermissionRationale) ||
                                        (permissionWasRequestedBefore && !shouldShowRequestPermissionRationale)
                                )
                        activity.onPermissionDenied(entry.key, showRequestPermissionRationale)
                        continue
                    }

                    // Granted entries reach here, and each one is reported separately.
                    activity.onPermissionGranted(entry.key)
                }
            }
        }
    }

    /**
     * Kind 23 routes the result to an activity and kind 25 to a dialog fragment. Every other kind
     * routes it to a plain fragment.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            23 -> {
                BaseFenbenixActivity.handleFragmentResult((target as BaseFenbenixActivity), requestKey, bundle)
            }
            25 -> {
                BaseFenbenixDialogFragment.onDialogResultReceived((target as BaseFenbenixDialogFragment), requestKey, bundle)
            }
            else -> {
                BaseFenbenixFragment.onFragmentResultReceived((target as BaseFenbenixFragment), requestKey, bundle)
            }
        }
    }

    /**
     * The held File is the only input to the BoxStoreBuilder call, and its result is returned as
     * provided.
     */
    override fun provide(): Any? {
        return BoxStoreBuilder.i02IFpfWzi4g4f8nQ(target as File)
    }

}
