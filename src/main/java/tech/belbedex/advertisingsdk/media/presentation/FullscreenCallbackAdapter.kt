/*
 * Adapts one untyped target to two callback interfaces: PayPal tokenize results go to a
 * TypedCallbackBundle, and player fullscreen-button clicks move a MediaView between its original
 * parent and a fullscreen dialog. Each callback casts target to the type it needs outside any try,
 * so an adapter should only receive the callbacks that match its target, or a ClassCastException
 * escapes.
 */
package tech.belbedex.advertisingsdk.media.presentation

import android.app.Activity
import android.view.ViewGroup
import androidx.car.app.utils.TypedCallbackBundle
import androidx.media3.ui.PlayerView
import com.braintreepayments.api.core.TokenizeCallback
import com.braintreepayments.api.paypal.PayPalAccountNonce
import org.json.JSONException
import org.json.JSONObject
import tech.belbedex.advertisingsdk.common.utils.enterFullscreenMode
import tech.belbedex.advertisingsdk.common.utils.exitFullscreenMode
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking

// The target is a MediaView for fullscreen clicks and a tokenize callback for PayPal results.
class FullscreenCallbackAdapter(target: Any) : PlayerView.FullscreenButtonClickListener,
    TokenizeCallback {
    private val target: Any

    init {
        this.target = target
    }

    override fun onResult(tokenJsonObject: JSONObject?, error: Exception?) {
        val callback = this.target as TypedCallbackBundle
        // A non-null token takes priority over error; it is parsed into a PayPalAccountNonce, and
        // a JSONException from parsing is reported instead of a nonce.
        if (tokenJsonObject != null) {
            try {
                callback.yKTFX3r5ILcZbsNCn4MUds(PayPalAccountNonce.fromJSON(tokenJsonObject), null)
                return
            } catch (e: JSONException) {
                callback.yKTFX3r5ILcZbsNCn4MUds(null, e)
                return
            }
        }
        // Reached only when no token arrived; error is forwarded unchanged and may be null.
        callback.yKTFX3r5ILcZbsNCn4MUds(null, error)
    }

    override fun onFullscreenButtonClick(isFullScreen: Boolean) {
        val view = this.target as MediaView
        if (isFullScreen) {
            try {
                // Needs the view's context to be an Activity. The view is detached from its parent
                // before joining the dialog, since a view can have only one parent.
                enterFullscreenMode((view.context as Activity).window)
                (view.parent as ViewGroup).removeView(view)
                view.fullscreenDialog.addContentView(
                    view, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                view.isFullscreen = true
                view.fullscreenDialog.show()
                view.showControls()
                // Tracking has its own try so a tracker failure is logged without treating the
                // fullscreen switch as failed.
                try {
                    view.vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.EXPAND))
                    return
                } catch (e: Exception) {
                    SKLogger.logErrorWithCause("VAST tracker onExpand error", e)
                    return
                }
            } catch (e2: Exception) {
                SKLogger.logErrorWithCause("Unable to open MediaView in fullscreen", e2)
                return
            }
        } else {
            try {
                exitFullscreenMode((view.context as Activity).window)
                (view.parent as ViewGroup).removeView(view)
                view.initialParent.addView(view)
                // The saved params replace the MATCH_PARENT params set on entry, restoring the
                // pre-fullscreen size.
                view.layoutParams = view.initialLayoutParams
                view.isFullscreen = false
                view.fullscreenDialog.dismiss()
                view.showControls()
                try {
                    view.vastTracker?.trackEvents(listOf(Tracking.TrackingEvent.COLLAPSE))
                    return
                } catch (e3: Exception) {
                    SKLogger.logErrorWithCause("VAST tracker onCollapse error", e3)
                    return
                }
            } catch (e4: Exception) {
                SKLogger.logErrorWithCause("Unable to exit MediaView from fullscreen", e4)
                return
            }
        }
    }
}
