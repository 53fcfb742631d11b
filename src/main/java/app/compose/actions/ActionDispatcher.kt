/*
 * Bundles many unrelated zero-argument actions behind one function type: the constructor stores a
 * receiver and an integer selector, and each invoke picks a branch by the selector, casts the
 * receiver and calls into it. What comes back depends on the branch: a computed value such as a
 * string, a state or a size, the called member's own result, or Unit. Both fields are read-only
 * and nothing is cached, so every invoke repeats its branch's work from scratch.
 */
package app.compose.actions

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.OutlinedHelpers
import androidx.window.core.Version

import coil.compose.AsyncImagePainter

import com.google.firebase.sessions.UuidGenerator
import com.google.maps.android.compose.CameraPositionState
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
import com.fenbenix.chevron.feature.common.selector.SelectorViewModel
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel
import com.fenbenix.chevron.feature.home.account.help.chat.ChatActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.account.help.debug.altria.DebugAltriaActivity
import com.fenbenix.chevron.feature.home.account.menu.MenuFragment
import com.fenbenix.chevron.feature.home.account.menu.MenuHostViewModel
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountViewModel
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsViewModel
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeViewModel
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger

import kotlin.reflect.jvm.jvmName

import okhttp3.WebSocket

/** Runs one of several captured actions on [receiver], selected by [selector]. */
class ActionDispatcher(
    val receiver: Any?,
    val selector: Int
) : () -> Any? {
    /**
     * Each selector expects a receiver of one fixed type. A mismatched receiver throws
     * ClassCastException at the cast, and any selector outside 0..28 goes to the WebContentActivity
     * branch.
     */
    override fun invoke(): Any? = when (selector) {
        // Selectors 0 to 10 pass the cast receiver to a function declared on the named class and
        // return that function's result unchanged.
        0 -> ShaderBrushSpan.`shaderState$lambda$0`(receiver as ShaderBrushSpan)
        1 -> PreviewAnimationClock.ezWsSs8M4uam9PCV1dQ4bMiV6M(receiver as PreviewAnimationClock)
        2 -> ActivityResultCallerLauncher.`resultContract_delegate$lambda$0`(receiver as ActivityResultCallerLauncher<*, *>)
        3 -> TextAnnotatedStringNode.`applySemantics$lambda$3`(receiver as TextAnnotatedStringNode)
        4 -> TextStringSimpleNode.`applySemantics$lambda$3`(receiver as TextStringSimpleNode)
        5 -> AndroidRippleIndicationInstance.`onInvalidateRipple$lambda$0`(receiver as AndroidRippleIndicationInstance)
        6 -> AndroidRippleNode.`addRipple_12SF9DM$lambda$0$0$0`(receiver as AndroidRippleNode)
        7 -> SnapshotStateObserver.`sendNotifications$lambda$0`(receiver as SnapshotStateObserver)
        8 -> ComposeViewAdapter.ezWsSs8M4uam9PCV1dQ4bMiV6M(receiver as ComposeViewAdapter)
        9 -> SavedStateRegistryController.create(receiver as SavedStateRegistryOwner)
        10 -> Version.`bigInteger_delegate$lambda$0`(receiver as Version)
        // Selectors 11 and 15 read the property's value at invoke time, so a later call sees
        // whatever the property holds then.
        11 -> (receiver as AsyncImagePainter).NuWi2NOhBgfKhA.value
        // Returns the receiver itself; the cast only checks that it is a WebSocket.Factory.
        12 -> (receiver as WebSocket.Factory)
        // Unwraps exactly one nested dispatcher: the inner dispatcher's receiver must be a
        // WebSocket.Factory, and the inner selector is ignored.
        13 -> (receiver as ActionDispatcher).receiver as WebSocket.Factory
        // Calls next() once per invoke and returns its string form.
        14 -> (receiver as UuidGenerator).next().toString()
        15 -> (receiver as CameraPositionState).i02IFpfWzi4g4f8nQ.value
        // Produces a new state object on every call, holding true for null or "" and false for a
        // non-empty string such as "a".
        16 -> mutableStateOf((receiver as String?).let { it == null || it.isEmpty() })
        // Sets the item as selected, then posts a one-time Event that carries this item's data and
        // previousPaymentMethod.
        17 -> (receiver as SelectorItemViewModel).run {
            _isSelectedLiveData.value = true
            _optionChangeEvent.value = Event(
                SelectorViewModel.ItemData(data, previousPaymentMethod)
            )
        }
        18 -> (receiver as AddGiftCardViewModel).submit(null)
        19 -> (receiver as ChatActivity).run {
            // The view model is read once, before the try, so an exception from this read is not
            // swallowed.
            val model = chatViewModel
            // Failures while ending the chat are ignored.
            try {
                // All three steps share one try, so if disconnect throws, clearSession and the
                // analytics event are both skipped.
                model.connection.disconnect(true)
                model.clearSession()
                model.analyticsManager.tracker.logEvent("ai_chatbot_end", null)
            } catch (e: Throwable) {
            }
            // Returns Unit explicitly so the branch's result does not depend on what the try
            // block's last call returned.
            Unit
        }
        20 -> (receiver as ContactTopicActivity).closeScreen()
        21 -> (receiver as DebugAltriaActivity).debugAltriaViewModel.reload()
        22 -> (receiver as MenuFragment).run {
            // A null result leads to the first branch below, which logs the problem and leaves the
            // model null.
            val fenbenixActivity = hostActivity()
            // A missing or mismatched host view model is reported as a non-fatal error.
            val model: MenuHostViewModel? = when {
                fenbenixActivity == null -> {
                    val e = OutlinedHelpers.newIllegalStateException(
                        "ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity."
                    )
                    NonFatalLogger.logger?.invoke(e, emptyMap())
                    null
                }
                // The explicit cast is needed because viewModel is read through another object,
                // which rules out a smart cast.
                fenbenixActivity.viewModel is MenuHostViewModel -> fenbenixActivity.viewModel as MenuHostViewModel
                else -> {
                    val e = OutlinedHelpers.newIllegalStateException(
                        "ERROR: " + fenbenixActivity.viewModel::class.jvmName + " should implement " +
                            MenuHostViewModel::class.jvmName + "."
                    )
                    NonFatalLogger.logger?.invoke(e, emptyMap())
                    null
                }
            }
            // The menu-closed callback runs only when a model was found; the back stack is still
            // popped either way.
            model?.onMenuClosed()
            // parentFragmentManager throws when the fragment is not attached to a manager; the
            // catch turns that into null so the pop is skipped.
            val manager = try {
                parentFragmentManager
            } catch (e: Exception) {
                null
            }
            manager?.popBackStack()
        }
        23 -> (receiver as MyAccountActivity).finish()
        24 -> (receiver as MyAccountViewModel).onCloseClick()
        25 -> (receiver as PaymentMethodsViewModel).loadPaymentMethods()
        26 -> (receiver as ReceiptsFiltersActivity).closeScreen()
        // Returns the number of elements in finishCusp without changing it.
        27 -> (receiver as EnrollmentOnboardingState).finishCusp.size
        28 -> (receiver as PromoCodeViewModel).applyPromoCode()
        else -> WebContentActivity.handleBack(receiver as WebContentActivity)
    }
}
