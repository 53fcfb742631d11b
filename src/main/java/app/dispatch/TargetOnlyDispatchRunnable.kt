/*
 * Pairs one target object with an integer selector and, when run, performs the single action that
 * selector names on that target. Most branches cast target and pass it to a static helper on the
 * target's own class. Branches 4, 5, 22, 26, 27, 28 and the fallback branch carry their own logic
 * instead. The two fields are fixed at construction and nothing else is stored, so whoever builds
 * an instance must pick a target whose runtime type matches the branch for its selector.
 */
package app.dispatch

import android.app.Activity
import android.os.Looper
import androidx.car.app.hardware.common.OnCarDataAvailableListener
import androidx.car.app.hardware.info.ProjectedCarInfo
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.paging.LivePagedList
import androidx.room.InvalidationTracker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.chevron.extramile.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ClosingFuture
import com.kochava.tracker.deviceid.internal.JobRetrieveDeviceId
import com.kochava.tracker.session.internal.SessionManager
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2
import com.lansano.otpublishers.headless.UI.TVUI.fragments.l
import com.lansano.otpublishers.headless.UI.fragment.j
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import kotlinx.coroutines.Job
import org.acra.builder.ReportExecutor
import org.acra.util.ToastSender

// Runs one of several deferred actions on target alone (no payload, unlike DispatchRunnable), chosen by selector.
class TargetOnlyDispatchRunnable(@JvmField val target: Any, @JvmField val selector: Int) : Runnable {

    /**
     * cachedId is not stored; this constructor always sets selector 3.
     */
    constructor(id: JobRetrieveDeviceId, cachedId: String) : this(id, 3)

    /**
     * Runs entirely on whichever thread executes this Runnable and posts nothing elsewhere, so
     * branches that touch views or call Looper methods depend on the caller choosing a suitable
     * thread.
     */
    override fun run() {
        // Each branch casts target to the type it expects, so a target that does not match its
        // selector throws ClassCastException when run.
        when (selector) {
            0 -> {
                // Selectors 0 and 1 both go through static methods on ConstraintTrackingWorker,
                // but 1 expects target to be a Job rather than the worker itself.
                ConstraintTrackingWorker.V9NTIGhHpHfIy(target as ConstraintTrackingWorker)
            }
            1 -> {
                ConstraintTrackingWorker.i02IFpfWzi4g4f8nQ(target as Job)
            }
            2 -> {
                (target as Activity).finish()
            }
            3 -> {
                // The cast still checks the type, so a target of another type throws
                // ClassCastException here; a JobRetrieveDeviceId target reaches the throw on the
                // next line.
                target as JobRetrieveDeviceId
                throw NullPointerException()
            }
            4 -> {
                val executor = target as ReportExecutor
                // Gives this thread a Looper before the call below. Looper.prepare throws if the
                // thread already has one, so this branch needs a thread without its own Looper.
                Looper.prepare()
                ToastSender.i02IFpfWzi4g4f8nQ(
                    executor.i02IFpfWzi4g4f8nQ,
                    "Warning: Acra may behave differently with a debugger attached"
                )
                // Looper.loop blocks and processes messages until the looper is quit. Nothing here
                // quits it, so run() does not return while the loop is running.
                Looper.loop()
            }
            5 -> {
                val manager = target as SessionManager
                // Locks on the object that hwUOQusH2yMlF() returns, so other code synchronizing on
                // it sees the read, the update and the write-back below as one step.
                synchronized (manager.i02IFpfWzi4g4f8nQ.hwUOQusH2yMlF()) {
                    val source =
                        manager.i02IFpfWzi4g4f8nQ.hwUOQusH2yMlF().TCmPgUaA7vtxjIhIBGNvkZSj()
                    // When TCmPgUaA7vtxjIhIBGNvkZSj returns null, nothing is updated or written
                    // back.
                    if (source != null) {
                        source.kZDwBPcSM1QPWcFcEELASOT(
                            manager.V9NTIGhHpHfIy.V9NTIGhHpHfIy,
                            manager.yKTFX3r5ILcZbsNCn4MUds
                        )
                        manager.i02IFpfWzi4g4f8nQ.hwUOQusH2yMlF().ffgleDC2HhNw9vcC8ryouUZR(source)
                    }
                }
            }
            6 -> {
                ProjectedCarInfo.i02IFpfWzi4g4f8nQ(target as OnCarDataAvailableListener<*>)
            }
            7 -> {
                RippleHostView.`setRippleState$lambda$1`(target as RippleHostView)
            }
            8 -> {
                AndroidContentCaptureManager.`contentCaptureChangeChecker$lambda$0`(target as AndroidContentCaptureManager)
            }
            9 -> {
                TextInputServiceAndroid.i02IFpfWzi4g4f8nQ(target as TextInputServiceAndroid)
            }
            10 -> {
                Carousel.i02IFpfWzi4g4f8nQ(target as Carousel)
            }
            11 -> {
                DefaultAnalyticsCollector.P73RP71JOy9ODj2bgWfL(target as DefaultAnalyticsCollector)
            }
            12 -> {
                PreloadMediaSource.V9NTIGhHpHfIy(target as PreloadMediaSource)
            }
            13 -> {
                CompositingVideoSinkProvider.kZDwBPcSM1QPWcFcEELASOT(target as CompositingVideoSinkProvider)
            }
            14 -> {
                LivePagedList.i02IFpfWzi4g4f8nQ(target as LivePagedList<*, *>)
            }
            15 -> {
                InvalidationTracker.i02IFpfWzi4g4f8nQ(target as InvalidationTracker)
            }
            16 -> {
                SwipeRefreshLayout.i02IFpfWzi4g4f8nQ(target as SwipeRefreshLayout)
            }
            17 -> {
                WindowAreaControllerImpl.`presentContentOnWindowArea$lambda$2`(target as WindowAreaPresentationSessionCallback)
            }
            18 -> {
                WindowAreaControllerImpl.`transferActivityToWindowArea$lambda$1`(target as WindowAreaSessionCallback)
            }
            19 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.`onSessionFinished$lambda$2`(
                    target as WindowAreaControllerImpl.RearDisplaySessionConsumer
                )
            }
            20 -> {
                ExtensionWindowBackendApi0.`registerLayoutChangeCallback$lambda$0`(target as Consumer<*>)
            }
            21 -> {
                CoroutineWorker.i02IFpfWzi4g4f8nQ(target as CoroutineWorker)
            }
            22 -> {
                val initializer = target as WorkInitializer
                // Runs a CallbackWrapper inside the guard's critical section, built from the same
                // initializer and the same selector 22. What runs inside is decided by
                // CallbackWrapper's code.
                initializer.guard.runCriticalSection(CallbackWrapper(initializer, 22))
            }
            23 -> {
                MaterialButton.i02IFpfWzi4g4f8nQ(target as MaterialButton)
            }
            24 -> {
                CarouselLayoutManager.i02IFpfWzi4g4f8nQ(target as CarouselLayoutManager)
            }
            25 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            26 -> {
                val closeable = target as Closeable
                // IOException and RuntimeException from close() are logged as warnings and
                // swallowed, so run() returns normally. Any other Throwable still propagates.
                try {
                    closeable.close()
                } catch (thrown: IOException) {
                    ClosingFuture.i02IFpfWzi4g4f8nQ
                        .log(Level.WARNING, "thrown by close()", thrown)
                } catch (thrown: RuntimeException) {
                    ClosingFuture.i02IFpfWzi4g4f8nQ
                        .log(Level.WARNING, "thrown by close()", thrown)
                }
            }
            27 -> {
                val banner = target as a_2
                // Content heights are multiplied by the user's font scale before being compared.
                // For example, heights of 100, 40, 30, 20 and 10 sum to 200; at fontScale 1.3 that
                // gives 260, which is more than a scroll view height of 240, so xsBmpeaPNQQ6AdQ
                // becomes true.
                val fontScale = banner.resources.configuration.fontScale
                OTLogger.kZDwBPcSM1QPWcFcEELASOT("OTTVBanner", 3, "text scalability : $fontScale")
                // Scaled content taller than the scroll view needs scrolling
                banner.xsBmpeaPNQQ6AdQ = ((banner.CHT5w0tniro8bBTgo0.measuredHeight.toDouble() +
                        banner.is0jgDDOSjdDvn3Quh3HCQXR.measuredHeight +
                        banner.LfPn29hPTXQOc.measuredHeight
                        + banner.xjxWdwa1QmOOhv4ZvBV.measuredHeight
                        + banner.qo0lMCtAUFMchvn7r9oa9.measuredHeight
                        ) * fontScale) > banner.HdXXH3kTouG0P.height
                val otVendorUtils = banner.XzgOFhtnMi2eqOF4JW
                // Becomes true when any one of the three RHA4mtXhF1RhOeZTP2GC6w fields equals 0.
                banner.IdpmTg3s1O =
                    otVendorUtils.RHA4mtXhF1RhOeZTP2GC6w.kmR9m44n3MkZe61MFQfr == 0 || otVendorUtils.RHA4mtXhF1RhOeZTP2GC6w.bVfV3DaKbopLv4R0ie == 0 || otVendorUtils.RHA4mtXhF1RhOeZTP2GC6w.ffgleDC2HhNw9vcC8ryouUZR == 0
                // Focus is rerouted only when all of these hold: none of those three fields is 0,
                // the scaled content fits, xlkBDirAewD1cQ3YPEU3paByW2 is true, and the text does
                // not contain "href". Otherwise the focus setup is left unchanged.
                if (!banner.IdpmTg3s1O && !banner.xsBmpeaPNQQ6AdQ && banner.xlkBDirAewD1cQ3YPEU3paByW2
                    && !otVendorUtils.Focj5l9ANOi.RHA4mtXhF1RhOeZTP2GC6w.RHA4mtXhF1RhOeZTP2GC6w.contains(
                        "href"
                    )
                ) {
                    OTLogger.kZDwBPcSM1QPWcFcEELASOT(
                        "OTTVBanner",
                        3,
                        "Banner content is not scrollable, setting focus to button layout" + banner.IdpmTg3s1O
                    )

                    // Take the scroll view out of the focus chain and route focus up between the buttons
                    banner.HdXXH3kTouG0P.isFocusable = false
                    banner.HdXXH3kTouG0P.isFocusableInTouchMode = false

                    // Each of the four views gets a fixed up-focus target, so pressing up moves
                    // between these buttons instead of into the scroll view.
                    banner.ChxrDXwfV9GpGACFfwzSerroOi.nextFocusUpId = R.id.btn_accept_TV
                    banner.djGwyPFZSkW.nextFocusUpId = R.id.btn_reject_TV
                    banner.cPAiZQrmm9lilJV.nextFocusUpId = R.id.btn_mp_TV
                    banner.ivM5XjnW7gAa7JR0yISZBgfOZWd.nextFocusUpId = R.id.btn_VL_link_TV
                }
            }
            28 -> {
                val fragment = target as l
                // With a null qo0lMCtAUFMchvn7r9oa9 this branch does nothing, and
                // UfZ9TpFDOk7lxjiSF2kTAf3IwoqY is set to 2 only after the notify call.
                if (fragment.qo0lMCtAUFMchvn7r9oa9 != null) {
                    fragment.qo0lMCtAUFMchvn7r9oa9!!.notifyDataSetChanged()
                    fragment.UfZ9TpFDOk7lxjiSF2kTAf3IwoqY = 2
                }
            }
            else -> {
                // Any selector outside 0–28 reaches this branch, so it requires target to be a j.
                val fragment = target as j
                // The fallback also catches negative selectors. The !! throws NullPointerException
                // if is0jgDDOSjdDvn3Quh3HCQXR is null when this runs.
                val binding = fragment.is0jgDDOSjdDvn3Quh3HCQXR!!
                // The query text comes from ezWsSs8M4uam9PCV1dQ4bMiV6M on the object returned by
                // RHA4mtXhF1RhOeZTP2GC6w(). That method is called on each run, so the value is
                // read at run time rather than when the runnable is built.
                binding.V9NTIGhHpHfIy.aEtPW0OmNPsrNMtMe2mCF44yyJ3.setQuery(
                    fragment.RHA4mtXhF1RhOeZTP2GC6w().ezWsSs8M4uam9PCV1dQ4bMiV6M,
                    true
                )
            }
        }
    }
}
