/*
 * Runs one of eight single-argument callbacks, picked by caseIndex, using two values captured at
 * construction. Each case casts the captured values and the argument to the types it expects. A
 * type mismatch throws ClassCastException at the cast. caseIndex is fixed, so an instance always
 * takes the same branch. Most cases return Unit; case 6 returns a Boolean, and cases 3 and 5
 * return whatever their delegated call returns.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusRequester
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.kochava.core.storage.queue.internal.xvrWRboLBSJgbn
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.pay.commonviews.DeferredAction
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.core.utils.LocationHelper
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.android.HandlerContext
import okhttp3.internal.cache.DiskLruCache
import tech.belbedex.advertisingsdk.remoteconfig.core.RemoteResource

// Shared lambda body with two captured values; caseIndex selects which callback runs.
public class AddressCallbackDispatcher(val caseIndex: Int, val capturedFirst: Any?, val capturedSecond: Any?) : Function1<Any?, Any?> {
    /**
     * Generic casts such as Function1<AddressState, Unit> only check the erased Function1 type, so
     * a callback with the wrong argument type fails later, when it is invoked.
     */
    override fun invoke(param: Any?): Any? = when (caseIndex) {
        // The new AddressState is delivered before focus is requested, so focus moves only after
        // the callback has run.
        0 -> { val callback = capturedFirst as Function1<AddressState, Unit>; val focusRequester = capturedSecond as FocusRequester; callback.invoke(param as AddressState); focusRequester.requestFocus(); Unit }
        // The Boolean is only type-checked; the Toggle carries just the captured category, so true
        // and false send the same event.
        1 -> { val callback = capturedFirst as Function1<PrivacySettingsInteraction, Unit>; val category = capturedSecond as ConsentManager.Category; param as Boolean; callback.invoke(PrivacySettingsInteraction.Toggle(category)); Unit }
        2 -> { val helper = capturedFirst as LocationHelper; val request = capturedSecond as LocationRequest; param as LocationSettingsResponse?; LocationHelper.startRequest(helper, request); Unit }
        3 -> `SequencesKt___SequencesKt$minus$1`.`iterator$lambda$0`(capturedFirst as Ref.BooleanRef, capturedSecond, param)
        // Removes the captured runnable from the handler whether the Throwable is null or not.
        4 -> { val handlerContext = capturedFirst as HandlerContext; val runnable = capturedSecond as xvrWRboLBSJgbn; param as Throwable?; handlerContext.handler.removeCallbacks(runnable); Unit }
        5 -> DiskLruCache.Editor.i02IFpfWzi4g4f8nQ(capturedFirst as DiskLruCache, capturedSecond as DiskLruCache.Editor, param as IOException?)
        // True only for a visible child whose index in the parent exceeds indexRef.element and
        // that has a background or foreground. With element 2, a visible child at index 3 with a
        // background passes, but one at index 2 fails. A view that is not a child gets index -1
        // and fails. A null parent throws at the !! assertion.
        6 -> { val parentRef = capturedFirst as Ref.ObjectRef<*>; val indexRef = capturedSecond as Ref.IntRef; val child: View = param as View; (parentRef.element!! as ViewGroup).indexOfChild(child) > indexRef.element && (child.background != null || child.foreground != null) && child.visibility == View.VISIBLE }
        else -> { val resource = capturedFirst as RemoteResource; val action = capturedSecond as DeferredAction; val stream = param as InputStream; resource.resourceLocalRepository.saveStream(stream); action.invoke(); Unit }
    }
}
