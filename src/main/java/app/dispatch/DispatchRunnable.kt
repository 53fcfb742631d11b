/*
 * Packs many small deferred tasks into one Runnable type. The constructor stores an integer
 * selector and two untyped arguments. Later, run casts the arguments to the types the chosen
 * branch expects and forwards them to a static helper or an instance member. Each object carries
 * its own selector and arguments, fixed at construction, and shares no state with other instances.
 * The secondary constructor fixes the selector to 1. Callers must pair each selector with
 * arguments of matching types, because that pairing is checked only by casts when run executes.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.car.app.hardware.common.CarResultStub
import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.braintreepayments.api.sharedutils.HttpResponse
import com.braintreepayments.api.sharedutils.NetworkResponseCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.kochava.core.job.internal.JobManager
import com.kochava.core.storage.prefs.internal.StoragePrefs
import com.kochava.core.storage.prefs.internal.StoragePrefsChangedListener
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.attribution.internal.JobRetrieveInstallAttribution
import com.kochava.tracker.deeplinks.internal.JobProcessDeferredDeeplink
import com.kochava.tracker.job.internal.DependencyApi
import com.kochava.tracker.job.internal.JobApi
import com.kochava.tracker.payload.internal.Payload
import com.kochava.tracker.profile.internal.Profile
import com.kochava.tracker.session.internal.SessionManager

/**
 * Runs one of several deferred callbacks; [selector] picks which one, [target] and [payload] are its arguments.
 */
class DispatchRunnable(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    // The string argument is not used.
    constructor(prefs: StoragePrefs?, list: ArrayList<*>?, s: String?) : this(1, prefs, list)

    /**
     * Needed for the unchecked generic casts below, such as ArrayList<StoragePrefsChangedListener>
     * in selector 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Selectors outside 0 to 28 fall through to the last branch, which treats target as a
        // JobManager. A cast that doesn't match the selector throws ClassCastException. A nullable cast
        // passes null on to the callee.
        when (selector) {
            // The built value is cast to TraceMetric and always reported with the fixed
            // FOREGROUND_BACKGROUND state, so the process state at run time is not consulted.
            27 -> { (target as AppStartTrace).CHT5w0tniro8bBTgo0.kZDwBPcSM1QPWcFcEELASOT((payload as TraceMetric.Builder).aEtPW0OmNPsrNMtMe2mCF44yyJ3() as TraceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND); }
            // The preferences file is opened only once: if the field is already set, nothing
            // happens. A null context leaves the field null, so a later run with a context can
            // still fill it.
            26 -> { (target as DeviceCacheManager).let { val context = payload as Context?; if (it.i02IFpfWzi4g4f8nQ == null && context != null) { it.i02IFpfWzi4g4f8nQ = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE); } }; }
            // Passing false to jobFinished tells the platform job scheduler that the job is done
            // and should not be rescheduled.
            25 -> { val service = target as JobInfoSchedulerService; JobInfoSchedulerService.is0jgDDOSjdDvn3Quh3HCQXR; service.jobFinished(payload as JobParameters?, false); }
            24 -> { WorkForegroundRunnable.i02IFpfWzi4g4f8nQ(target as WorkForegroundRunnable?, payload as androidx.work.impl.utils.futures.SettableFuture<*>?); }
            // Unlike most branches, the list comes first and the tracker second, so target must
            // hold the list and payload the tracker.
            23 -> { ConstraintTracker.`_set_state_$lambda$4$lambda$3`(target as List<*>?, payload as ConstraintTracker<*>?) }
            22 -> { TimeLimiter.`track$lambda$0`(target as TimeLimiter?, payload as StartStopToken?); }
            21 -> { WorkerWrapper.i02IFpfWzi4g4f8nQ(target as WorkerWrapper?, payload as ListenableFuture<*>?); }
            20 -> { SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.`accept$lambda$0`(target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?, payload as WindowLayoutInfo?); }
            // Here target is the Runnable and payload is the executor, the reverse of the
            // owner-first order used elsewhere.
            19 -> { TransactionExecutor.`execute$lambda$1$lambda$0`(target as Runnable?, payload as TransactionExecutor?) }
            // The payload must be an Array<String>. Any other array type fails the cast.
            18 -> { `MultiInstanceInvalidationClient$callback$1`.Focj5l9ANOi(target as MultiInstanceInvalidationClient?, payload as Array<String>?) }
            17 -> { SphericalGLSurfaceView.`access$000`(target as SphericalGLSurfaceView?, payload as SurfaceTexture?); }
            16 -> { DefaultAudioSink.`lambda$releaseAudioTrackAsync$0`(target as AudioSink.Listener?, payload as AudioSink.AudioTrackConfig?); }
            15 -> { AudioRendererEventListener.EventDispatcher.elcB6T4ns8i5VPj4BHYpvoYoO8(target as AudioRendererEventListener.EventDispatcher?, payload as String?); }
            14 -> { Util.`lambda$transformFutureAsync$1`(target as SettableFuture<*>?, payload as ListenableFuture<*>?) }
            13 -> { NetworkTypeObserver.i02IFpfWzi4g4f8nQ(target as NetworkTypeObserver?, payload as NetworkTypeObserver.Listener?); }
            12 -> { SimpleBasePlayer.TFKERrg6EyOsDiwjSYod(target as SimpleBasePlayer?, payload as ListenableFuture<*>?); }
            11 -> { ResourcesCompat.FontCallback.i02IFpfWzi4g4f8nQ(target as ResourcesCompat.FontCallback?, payload as Typeface?) }
            10 -> { ViewTransition.i02IFpfWzi4g4f8nQ(target as ViewTransition?, payload as Array<View>?); }
            // The payload is passed on without a cast, so any value, including null, reaches the
            // helper.
            9 -> { CarResultStub.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(target as Map.Entry<*, *>?, payload) }
            8 -> { TrustedWebActivityServiceConnectionPool.i02IFpfWzi4g4f8nQ(target as TrustedWebActivityServiceConnectionPool?, payload as Uri?); }
            // The target cast is non-null, but the attribution result may be null and is forwarded
            // as is.
            7 -> { (target as JobRetrieveInstallAttribution).dw8vhTExwZpKvh71EA0.V9NTIGhHpHfIy(payload as InstallAttributionApi?) }
            6 -> {
                (target as SessionManager).let { instance ->
                    val item = payload as Payload?
                    val profile: Profile = instance.i02IFpfWzi4g4f8nQ
                    // The profile flag is checked before the item is filled. If the check passes
                    // and payload is null, the item!! throws. If the check fails, a null payload
                    // is never touched.
                    if (!profile.TFKERrg6EyOsDiwjSYod()) {
                        item!!.kZDwBPcSM1QPWcFcEELASOT(instance.V9NTIGhHpHfIy.V9NTIGhHpHfIy, instance.yKTFX3r5ILcZbsNCn4MUds)
                        // The same flag is checked again after the item is filled. If it changed
                        // during that call, the item is filled but not handed on.
                        if (!profile.TFKERrg6EyOsDiwjSYod()) {
                            // The filled item goes to the collection that the profile returns.
                            profile.eSUaxyX4OzoNEdBRWpkZAI3vPx().yKTFX3r5ILcZbsNCn4MUds(item)
                        }
                    }
                }
            }
            5 -> {
                // The target cast is non-null, so a wrong or null target throws ClassCastException
                // or NullPointerException here, before the throw below.
                val deeplink = target as JobProcessDeferredDeeplink
                JobProcessDeferredDeeplink.dw8vhTExwZpKvh71EA0
                deeplink.javaClass
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            // Selector 4 wraps payload as a failure result and selector 3 as a success. Both casts are
            // non-null, so a null payload throws before the callback runs.
            4 -> { (target as NetworkResponseCallback).i02IFpfWzi4g4f8nQ(NetworkResponseCallback.Result.Failure(payload as Exception)) }
            3 -> { (target as NetworkResponseCallback).i02IFpfWzi4g4f8nQ(NetworkResponseCallback.Result.Success(payload as HttpResponse)) }
            // This forwards the worker and its future unchanged. Both casts are nullable.
            2 -> { ConstraintTrackingWorker.kZDwBPcSM1QPWcFcEELASOT(target as ConstraintTrackingWorker?, payload as ListenableFuture<*>?) }
            // Listeners run in list order, once each. For example, a list of three listeners means
            // three calls, first to last. They run only while the flag on the prefs is false;
            // otherwise the list is never cast, so even a null payload is ignored.
            1 -> { (target as StoragePrefs).takeIf { !it.yKTFX3r5ILcZbsNCn4MUds }?.let { (payload as ArrayList<StoragePrefsChangedListener>).forEach { it.i02IFpfWzi4g4f8nQ() } } }
            // This forwards the callback and the bundle unchanged. Both may be null.
            0 -> { AnalyticsParser.`lambda$parseAnalyticsBundle$0`(target as AnalyticsCallback?, payload as Bundle?) }
            // The api cast is non-null, so a null payload throws before the lock is taken. Under
            // the lock, the api's id is passed to a member and the api is added to a collection.
            // If the flag is false, return@apply leaves the whole apply block, so the api stays
            // recorded but the two trailing calls are skipped. If the flag is true, the api
            // receives a field of the manager, and then the two trailing calls run after the lock
            // is released. The else branch follows the same pattern with a nullable JobApi, whose
            // !! is reached only when the flag is true.
            28 -> { val api = payload as DependencyApi; (target as JobManager).apply { synchronized(RHA4mtXhF1RhOeZTP2GC6w) { Focj5l9ANOi(api.id); yKTFX3r5ILcZbsNCn4MUds.add(api); if (!Focj5l9ANOi) return@apply; api.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(i02IFpfWzi4g4f8nQ) }; aEtPW0OmNPsrNMtMe2mCF44yyJ3(); ezWsSs8M4uam9PCV1dQ4bMiV6M() } }
            else -> { val api = payload as JobApi?; (target as JobManager).apply { synchronized(RHA4mtXhF1RhOeZTP2GC6w) { kZDwBPcSM1QPWcFcEELASOT(api); if (!Focj5l9ANOi) return@apply; api!!.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(i02IFpfWzi4g4f8nQ) }; aEtPW0OmNPsrNMtMe2mCF44yyJ3(); ezWsSs8M4uam9PCV1dQ4bMiV6M() } }
        }
    }
}
