/*
 * Lets one captured object answer callbacks from many single-method listener, factory and callback
 * interfaces across several libraries. Each callback casts wrapped to the type it expects and
 * forwards its arguments to an instance or static method on it, or returns wrapped itself. wrapped
 * and selector are fixed at construction, and where a callback branches on selector, an unmatched
 * id falls to the default branch. Types are checked only by those casts when a callback fires, so
 * a wrapper built around an unexpected object fails then with ClassCastException, not at
 * construction.
 */
package app.dispatch

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.result.ActivityResultCallback
import androidx.car.app.hardware.common.p7IfyLPyJZB7EIu10Q
import androidx.car.app.model.Toggle
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.PanModeListener
import androidx.compose.runtime.State
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import coil.EventListener

import com.braintreepayments.api.core.AnalyticsClient
import com.braintreepayments.api.core.AnalyticsEvent
import com.braintreepayments.api.core.BraintreeClient
import com.braintreepayments.api.core.Configuration
import com.braintreepayments.api.core.ConfigurationCallback
import com.braintreepayments.api.core.TokenizeCallback
import com.braintreepayments.api.sharedutils.HttpResponseCallback
import com.braintreepayments.api.venmo.VenmoAccountNonce
import com.braintreepayments.api.venmo.VenmoInternalCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.kochava.core.job.internal.JobManager
import com.kochava.core.task.action.internal.TaskActionListener

import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

/**
 * Adapts a captured target to many single-method interfaces; where one interface method
 * serves several targets, [selector] picks which one is called.
 */
class CallbackWrapper(val wrapped: Any, val selector: Int) :
    TaskActionListener,
    ActivityResultCallback<Any?>,
    Toggle.OnCheckedChangeListener,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?, Any?>,
    Consumer<Any?>,
    SupportSQLiteOpenHelper.Factory,
    EventListener.Factory,
    ConfigurationCallback,
    TokenizeCallback,
    HttpResponseCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation,
    ComponentFactory<Any?>
{

    /**
     * wrapped must be a Context, and the open helper comes from WorkDatabase.i02IFpfWzi4g4f8nQ
     * given that context and the configuration unchanged.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.i02IFpfWzi4g4f8nQ(wrapped as Context, configuration)
    }

    /**
     * Only selector 12 routes to SubtitleExtractor, and every other id expects an
     * ImmutableList.Builder. A null value fails the non-null cast with NullPointerException.
     */
    override fun accept(value: Any?) {
        when (selector) {
            12 -> SubtitleExtractor.i02IFpfWzi4g4f8nQ(wrapped as SubtitleExtractor, value as CuesWithTiming)
            else -> (wrapped as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
        }
    }

    /**
     * selector 11 and 27 each name a target type, and any other id expects a ValueGraph with an
     * EndpointPair value. If that edge lookup returns null, requireNonNull throws
     * NullPointerException.
     */
    override fun apply(value: Any?): Any? =
        when (selector) {
            // The cast is to Track?, so a null value reaches modifyTrack, unlike the default
            // branch where null fails its non-null cast.
            11 -> (wrapped as FragmentedMp4Extractor).modifyTrack(value as Track?)
            // value goes through uncast, so any type, null included, reaches
            // aEtPW0OmNPsrNMtMe2mCF44yyJ3.
            27 -> (wrapped as Network<Any?, Any?>).aEtPW0OmNPsrNMtMe2mCF44yyJ3(value)
            else -> {
                val g = wrapped as ValueGraph<Any?, Any?>
                val ep = value as EndpointPair<Any?>
                Objects.requireNonNull(
                    g.eHzqX7rDT0kj1tYfz(
                        ep.is0jgDDOSjdDvn3Quh3HCQXR,
                        ep.CHT5w0tniro8bBTgo0
                    )
                )
            }
        }

    /**
     * A non-null body takes precedence, and error is then not passed on; a JSONException thrown
     * inside the try goes to the callback with a null nonce, and a null body forwards error as
     * given, null included.
     */
    override fun onResult(body: JSONObject?, error: Exception?) {
        val cb = wrapped as VenmoInternalCallback
        if (body != null) {
            try {
                cb.i02IFpfWzi4g4f8nQ(VenmoAccountNonce.i02IFpfWzi4g4f8nQ(body), null)
            } catch (e: JSONException) {
                cb.i02IFpfWzi4g4f8nQ(null, e)
            }
        } else {
            cb.i02IFpfWzi4g4f8nQ(null, error)
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat?,
        flags: Int,
        opts: Bundle?
    ): Boolean = InputConnectionCompat.`lambda$createOnCommitContentListenerUsingPerformReceiveContent$0`(
        wrapped as View,
        inputContentInfo,
        flags,
        opts
    )

    /**
     * Reads the nonce from data.node, so {"data":{"node":{...}}} yields a nonce built from the
     * inner node object; malformed JSON or a missing data or node key throws JSONException, which
     * reaches the callback with a null nonce, and a null body forwards error.
     */
    override fun onResult(body: String?, error: Exception?) {
        val tc = wrapped as p7IfyLPyJZB7EIu10Q
        if (body != null) {
            try {
                val data = JSONObject(body).getJSONObject("data")
                tc.i02IFpfWzi4g4f8nQ(
                    VenmoAccountNonce.i02IFpfWzi4g4f8nQ(data.getJSONObject("node")),
                    null
                )
            } catch (e: JSONException) {
                tc.i02IFpfWzi4g4f8nQ(null, e)
            }
        } else {
            tc.i02IFpfWzi4g4f8nQ(null, error)
        }
    }

    /**
     * Whatever cfg or error hold, sends an AnalyticsEvent named "crash" stamped with
     * System.currentTimeMillis(), passing cfg, possibly null, alongside it. Only the name, the
     * time and a false flag are filled, and every other constructor argument is null. A
     * JSONException from the send is discarded, while any other exception propagates to the
     * caller.
     */
    override fun onResult(cfg: Configuration?, error: Exception?) {
        val bt = wrapped as BraintreeClient
        val client: AnalyticsClient = bt.RHA4mtXhF1RhOeZTP2GC6w
        val e = AnalyticsEvent(
            "crash", System.currentTimeMillis(), null, null, false, null, null, null, null,
            null, null, null, null, null
        )
        try {
            client.i02IFpfWzi4g4f8nQ(e, cfg)
        } catch (ignored: JSONException) {
        }
    }

    /**
     * wrapped must be a JobManager; selector is not consulted and no argument is passed on.
     */
    override fun i02IFpfWzi4g4f8nQ() {
        (wrapped as JobManager).TCmPgUaA7vtxjIhIBGNvkZSj()
    }

    /**
     * Selectors 19 and 20 return the store call's result, while 21 and the default branch run for
     * their effect and return null.
     */
    override fun execute(): Any? = when (selector) {
        19 -> (wrapped as ClientHealthMetricsStore).kZDwBPcSM1QPWcFcEELASOT()
        20 -> (wrapped as EventStore).n2KLXGtZm3Q9u4GA4p()
        21 -> {
            (wrapped as Uploader).ezWsSs8M4uam9PCV1dQ4bMiV6M.i02IFpfWzi4g4f8nQ()
            null
        }

        else -> {
            // Every active transport context loaded from the initializer's store is handed to its
            // scheduler with 1 as the second argument, so an empty store schedules nothing; the
            // Iterable cast does not check element types, so a foreign element fails only when the
            // loop reads it.
            val wi = wrapped as WorkInitializer
            for (tc in wi.store.loadActiveContexts() as Iterable<TransportContext>) {
                wi.scheduler.schedule(tc, 1)
            }
            null
        }
    }

    override fun createAdaptiveTrackSelection(tsd: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.i02IFpfWzi4g4f8nQ(wrapped as RandomTrackSelection.Factory, tsd)

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.`access$000`(wrapped as VideoFrameReleaseHelper, defaultDisplay)
    }

    /**
     * wrapped is the PanModeListener itself, and the toggle's checked state is forwarded as it is
     * through the NavigationTemplate.Builder lambda.
     */
    override fun onCheckedChange(isChecked: Boolean) {
        NavigationTemplate.Builder.`lambda$setPanModeListener$0`(wrapped as PanModeListener, isChecked)
    }

    /**
     * The value returned to the seeker is whatever the FLAC metadata's getSampleNumber gives for
     * timeUs, not a time in microseconds.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (wrapped as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun perform(view: View?, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.i02IFpfWzi4g4f8nQ(
            wrapped as BottomSheetDragHandleView, view, args
        )
    }

    /**
     * Hands back wrapped on every call, so all callers share one EventListener instance rather
     * than receiving a new one.
     */
    override fun create(): EventListener = wrapped as EventListener

    /**
     * selector 4 expects Tracks, and any other id expects MediaMetadata.
     */
    override fun invoke(listener: Any?) {
        when (selector) {
            4 -> SimpleBasePlayer.yKTFX3r5ILcZbsNCn4MUds(wrapped as Tracks, listener as Player.Listener)
            else -> SimpleBasePlayer.iO5rNJaleSAUEpq(wrapped as MediaMetadata, listener as Player.Listener)
        }
    }

    /**
     * Unlike the one-argument invoke, this overload ignores selector and always expects wrapped to
     * be the SimpleBasePlayer, with the listener and its flags passed through.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.ffgleDC2HhNw9vcC8ryouUZR(
            wrapped as SimpleBasePlayer,
            listener as Player.Listener,
            flags
        )
    }

    /**
     * container is not consulted and may be null; every call returns the same wrapped instance as
     * the component.
     */
    override fun create(container: ComponentContainer?): Any? = wrapped

    /**
     * The cast to List<Nothing> is unchecked under erasure, so the lambda's list is returned as it
     * is and its elements are not type-checked here.
     */
    override fun create(rc: Int, g: TrackGroup?, ss: IntArray?): List<Nothing> =
        DefaultTrackSelector.`lambda$selectImageTrack$5`(
            wrapped as DefaultTrackSelector.Parameters,
            rc,
            g,
            ss
        ) as List<Nothing>

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.`access$100`(wrapped as MaterialButton, cornerSize)
    }

    /**
     * selector 25 expects a MaskableFrameLayout, and any other id expects a NavigationView.
     */
    override fun run(canvas: Canvas?) {
        when (selector) {
            25 -> MaskableFrameLayout.V9NTIGhHpHfIy(wrapped as MaskableFrameLayout, canvas)
            else -> NavigationView.i02IFpfWzi4g4f8nQ(wrapped as NavigationView, canvas)
        }
    }

    /**
     * wrapped is a Compose State, and the result goes to the launcher lambda together with it
     * without being inspected.
     */
    override fun onActivityResult(result: Any?) {
        ActivityResultRegistryKt.`rememberLauncherForActivityResult$lambda$4$0$0`(wrapped as State<*>, result)
    }
}
