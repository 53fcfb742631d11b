package androidx.core.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import java.io.Serializable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Lifecycle observer that forwards every event to one of three handlers, picked by
 * [selector]: 0 for a menu host, 1 for a start/stop effect and any
 * other value for a resume/pause effect.
 */
class LifecycleEventForwarder(
    /** Receiver of the event: a [MenuHostHelper] or an effect scope. */
    @JvmField val receiver: Any?,
    /** A [Lifecycle.State] or a [Ref.ObjectRef]. */
    @JvmField val stateOrRef: Serializable?,
    /** A [MenuProvider] or a [Function1]. */
    @JvmField val providerOrBlock: Any?,
    /** Selects the handler. */
    @JvmField val selector: Int
) : LifecycleEventObserver {

    /**
     * Each cast assumes the constructor arguments match the selector. A mismatch throws
     * ClassCastException on the first lifecycle event, not at construction.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (selector == 0) {
            MenuHostHelper.i02IFpfWzi4g4f8nQ(receiver as MenuHostHelper, stateOrRef as Lifecycle.State, providerOrBlock as MenuProvider, owner, event)
        } else if (selector == 1) {
            // Any selector other than 0 or 1, including negative values, reaches the resume/pause
            // branch below.
            LifecycleEffectKt.`LifecycleStartEffectImpl$lambda$0$0$0`(receiver as LifecycleStartStopEffectScope, stateOrRef as Ref.ObjectRef<*>, providerOrBlock as Function1<*, *>, owner, event)
        } else {
            LifecycleEffectKt.`LifecycleResumeEffectImpl$lambda$0$0$0`(receiver as LifecycleResumePauseEffectScope, stateOrRef as Ref.ObjectRef<*>, providerOrBlock as Function1<*, *>, owner, event)
        }
    }
}
