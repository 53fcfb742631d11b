/*
 * Holds three untyped values and an integer selector, and on run() casts the values to the types
 * that one branch expects before passing them to a library call. The selector is fixed when the
 * object is built, so the values and the selector must agree. The two secondary constructors fix
 * the selector at 18 or 2 and put their arguments in the slots those branches read. Selector 1
 * runs a request on the calling thread, then hands its result or exception to a scheduler as a
 * separate two-argument DispatchRunnable. run() reads the fields but never reassigns them.
 */
package app.dispatch

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.car.app.IOnDoneCallback
import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser
import androidx.car.app.utils.RemoteUtils
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper

import com.braintreepayments.api.sharedutils.HttpClient
import com.braintreepayments.api.sharedutils.NetworkResponseCallback
import com.braintreepayments.api.sharedutils.OkHttpRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.extensions.c
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

import io.objectbox.BoxStore
import io.objectbox.TxCallback

import java.util.concurrent.Callable

import kotlin.jvm.functions.Function1

import org.acra.config.CoreConfiguration
import org.acra.sender.LegacySenderService
import org.acra.sender.SendingConductor

/**
 * Runnable that performs one of several deferred calls, selected by [selector],
 * on the three captured values.
 */
@Suppress("UNCHECKED_CAST")
class ThreeValueDispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int
) : Runnable {

    // The Int argument is accepted but not stored.
    constructor(
        view: ImageView?,
        url: String?,
        extra: Int,
        navigatedFrom: String?
    ) : this(view, url, navigatedFrom, 18)

    /**
     * Stores hostCall in third and name in second, the reverse of the parameter order, because
     * selector 2 reads them back from those slots.
     */
    constructor(
        lifecycle: Lifecycle?,
        hostCall: RemoteUtils.HostCall?,
        name: String?
    ) : this(lifecycle, name, hostCall, 2)

    /**
     * Secondary-constructor values arrive here like any other, so an instance built by the
     * ImageView constructor always takes branch 18 and one built by the Lifecycle constructor
     * always takes branch 2.
     */
    override fun run() {
        // Each branch casts the captured values to the types its call expects, so a mismatch
        // between selector and the constructor arguments fails here with a ClassCastException or
        // NullPointerException, not at construction. Any selector outside 0 to 21, negative ones
        // included, falls through to the else branch.
        when (selector) {
            // Apart from selectors 2 and 14 to 18, every branch passes first, second and third to
            // its callee in that order.
            0 -> AnalyticsParser.`lambda$parseAnalyticsBundle$1`(
                first as AnalyticsCallback,
                second as String,
                third as Bundle
            )
            // The request runs synchronously inside run(), so whatever thread runs this object
            // blocks until the call returns or throws.
            1 -> {
                val client = first as HttpClient
                val scheduler = client.V9NTIGhHpHfIy
                val request = second as OkHttpRequest
                // The callback is cast as nullable, so a null callback still lets the request run.
                // Its result or exception is then dropped without being posted.
                val callback = third as NetworkResponseCallback?
                try {
                    val result = client.i02IFpfWzi4g4f8nQ.i02IFpfWzi4g4f8nQ(request)
                    if (callback != null) {
                        // The outcome is not delivered inline but handed to the client's
                        // scheduler, so the callback runs wherever that scheduler runs it, after
                        // this run() has returned.
                        scheduler.i02IFpfWzi4g4f8nQ(
                            DispatchRunnable(3, callback, result)
                        )
                    }
                } catch (exception: Exception) {
                    // Any exception from the request is caught and posted as selector 4. Selector 3 is
                    // used for a result, so the callback sees exactly one of the two.
                    if (callback != null) {
                        // The exception object itself is passed on, so the callback can inspect
                        // its type and message.
                        scheduler.i02IFpfWzi4g4f8nQ(
                            DispatchRunnable(4, callback, exception)
                        )
                    }
                }
            }
            // The slots are read in first, third, second order. A caller using the primary
            // constructor for selector 2 must put the host call in third and the name in second.
            2 -> RemoteUtils.`lambda$dispatchCallFromHost$2`(
                first as Lifecycle,
                third as RemoteUtils.HostCall,
                second as String
            )
            // This selector 3 belongs to this class and is unrelated to the selector 3 that branch
            // 1 gives DispatchRunnable.
            3 -> RemoteUtils.yKTFX3r5ILcZbsNCn4MUds(
                first as IOnDoneCallback,
                second as String,
                third as RemoteUtils.HostCall
            )
            // Star-projected casts check only the raw class, so futures or functions with
            // mismatched type arguments pass here and fail later, inside the callee.
            4 -> Util.`lambda$transformFutureAsync$2`(
                first as ListenableFuture<*>,
                second as SettableFuture<*>,
                third as AsyncFunction<*, *>
            )
            // third is passed without a cast, so it may be null or of any type the callee accepts.
            5 -> Util.`lambda$postOrRunWithCompletion$0`(
                first as SettableFuture<*>,
                second as Runnable,
                third
            )
            6 -> AudioRendererEventListener.EventDispatcher.eHzqX7rDT0kj1tYfz(
                first as AudioRendererEventListener.EventDispatcher,
                second as Format,
                third as DecoderReuseEvaluation
            )
            7 -> DrmSessionEventListener.EventDispatcher.RHA4mtXhF1RhOeZTP2GC6w(
                first as DrmSessionEventListener.EventDispatcher,
                second as DrmSessionEventListener,
                third as Exception
            )
            // Branches 6 to 8 pass a dispatcher first, followed by the listener or event data it
            // forwards.
            8 -> MediaSourceEventListener.EventDispatcher.RHA4mtXhF1RhOeZTP2GC6w(
                first as MediaSourceEventListener.EventDispatcher,
                second as MediaSourceEventListener,
                third as MediaLoadData
            )
            // Case 9 takes the bind arguments as an array, case 10 as a list. The value stored in
            // third must match the selector chosen.
            9 -> QueryInterceptorDatabase.`query$lambda$7`(
                first as QueryInterceptorDatabase,
                second as String,
                third as Array<Any?>
            )
            // execSQL's bind arguments must be a List, while the query branch above needs an
            // array, so swapping selectors 9 and 10 fails at the cast.
            10 -> QueryInterceptorDatabase.`execSQL$lambda$12`(
                first as QueryInterceptorDatabase,
                second as String,
                third as List<Any?>
            )
            11 -> Processor.kZDwBPcSM1QPWcFcEELASOT(
                first as Processor,
                second as ListenableFuture<*>,
                third as WorkerWrapper
            )
            // The qualified name is needed because the imported SettableFuture is Guava's. A Guava
            // future stored in first would fail this cast.
            12 -> WorkerUpdater.V9NTIGhHpHfIy(
                first as androidx.work.impl.utils.futures.SettableFuture<*>,
                second as WorkManagerImpl,
                third as WorkRequest
            )
            13 -> SessionManager.i02IFpfWzi4g4f8nQ(
                first as SessionManager,
                second as Context,
                third as PerfSession
            )
            // Branches 14, 15 and 16 differ only in the metric type and the PerfMetric method that
            // attaches it. Each one wraps the metric in a new PerfMetric builder and hands the
            // builder, with the process state, to the same manager method.
            14 -> {
                val manager = first as TransportManager
                val metric = second as GaugeMetric
                val state = third as ApplicationProcessState
                val logger = TransportManager.dw8vhTExwZpKvh71EA0
                val builder = PerfMetric.fNrqzmtKW8ofo6AbORxug()
                builder.elcB6T4ns8i5VPj4BHYpvoYoO8()
                // The metric is written into the PerfMetric the builder holds, before the builder
                // is passed on at the next step.
                PerfMetric.iO5rNJaleSAUEpq(builder.CHT5w0tniro8bBTgo0 as PerfMetric, metric)
                manager.yKTFX3r5ILcZbsNCn4MUds(builder, state)
            }
            15 -> {
                val manager = first as TransportManager
                val metric = second as TraceMetric
                val state = third as ApplicationProcessState
                val logger = TransportManager.dw8vhTExwZpKvh71EA0
                val builder = PerfMetric.fNrqzmtKW8ofo6AbORxug()
                builder.elcB6T4ns8i5VPj4BHYpvoYoO8()
                PerfMetric.iTlabHDVBnywreG2qZFf7yssV(builder.CHT5w0tniro8bBTgo0 as PerfMetric, metric)
                manager.yKTFX3r5ILcZbsNCn4MUds(builder, state)
            }
            16 -> {
                val manager = first as TransportManager
                val metric = second as NetworkRequestMetric
                val state = third as ApplicationProcessState
                val logger = TransportManager.dw8vhTExwZpKvh71EA0
                val builder = PerfMetric.fNrqzmtKW8ofo6AbORxug()
                builder.elcB6T4ns8i5VPj4BHYpvoYoO8()
                PerfMetric.E5HBPpBxTspFMmgNAew43t(builder.CHT5w0tniro8bBTgo0 as PerfMetric, metric)
                manager.yKTFX3r5ILcZbsNCn4MUds(builder, state)
            }
            // The generic cast is unchecked, so a BiConsumer with other type arguments passes here
            // and fails only inside accept.
            17 -> {
                val consumer = first as BiConsumer<String, ConfigContainer>
                val key = second as String
                val container = third as ConfigContainer
                val pattern = ConfigGetParameterHandler.RHA4mtXhF1RhOeZTP2GC6w
                // Only accept is invoked; the key and container are passed unchanged.
                consumer.accept(key, container)
            }
            // The url may be null, but navigatedFrom is cast as non-null. A null passed to the
            // ImageView constructor is accepted there and throws here.
            18 -> {
                val imageView = first as ImageView
                val url = second as String?
                val navigatedFrom = third as String
                // The listener is created outside the try block, so an exception while building it
                // propagates out of run() without being logged.
                val listener = c(navigatedFrom, url)
                try {
                    // Only exceptions thrown while the load is being started are caught here.
                    // Errors during the load itself, including the 10000 ms timeout, reach the
                    // listener instead.
                    Glide.with(imageView).load(url)
                        .fitCenter()
                        .apply(RequestOptions().timeout(10000)).listener(listener)
                        .into(imageView)
                } catch (exception: Exception) {
                    // The error is logged and not rethrown, so run() returns normally.
                    OTLogger.kZDwBPcSM1QPWcFcEELASOT(
                        "OneTrust",
                        3,
                        "error on showing $navigatedFrom logo, $exception"
                    )
                }
            }
            19 -> SFMCSdk.i02IFpfWzi4g4f8nQ(
                first as SFMCSdkModuleConfig,
                second as Function1<SFMCSdk, Unit>,
                third as Context
            )
            // Branches 20 and 21 differ only in the task type, a Callable here and a Runnable
            // below, each paired with a TxCallback.
            20 -> BoxStore.V9NTIGhHpHfIy(
                first as BoxStore,
                second as Callable<*>,
                third as TxCallback
            )
            21 -> BoxStore.kZDwBPcSM1QPWcFcEELASOT(
                first as BoxStore,
                second as Runnable,
                third as TxCallback
            )
            else -> {
                // Every selector without its own branch ends here, so a mistyped selector usually
                // fails at this cast rather than running the send.
                val service: Service = first as LegacySenderService
                val configuration = second as CoreConfiguration
                val intent = third as Intent
                val senderFlag = LegacySenderService.is0jgDDOSjdDvn3Quh3HCQXR
                val conductor = SendingConductor(service, configuration)
                // The send call is taken as a bound reference on a new conductor, so nothing is
                // shared between runs.
                val send = conductor::V9NTIGhHpHfIy
                // An intent without extras yields null here. The elvis below then sends an empty
                // Bundle instead.
                val extras = intent.extras
                send(false, extras ?: Bundle())
                // stopSelf runs only after send returns. If send throws, the service is not
                // stopped by this branch.
                service.stopSelf()
            }
        }
    }
}
