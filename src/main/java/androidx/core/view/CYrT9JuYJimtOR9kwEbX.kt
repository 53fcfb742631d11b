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
 * [is0jgDDOSjdDvn3Quh3HCQXR]: 0 for a menu host, 1 for a start/stop effect and any
 * other value for a resume/pause effect.
 */
class CYrT9JuYJimtOR9kwEbX(
    /** Receiver of the event: a [MenuHostHelper] or an effect scope. */
    @JvmField val CHT5w0tniro8bBTgo0: Any?,
    /** A [Lifecycle.State] or a [Ref.ObjectRef]. */
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Serializable?,
    /** A [MenuProvider] or a [Function1]. */
    @JvmField val djGwyPFZSkW: Any?,
    /** Selects the handler. */
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int
) : LifecycleEventObserver {

    /**
     * Each cast assumes the constructor arguments match the selector. A mismatch throws
     * ClassCastException on the first lifecycle event, not at construction.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (is0jgDDOSjdDvn3Quh3HCQXR == 0) {
            MenuHostHelper.i02IFpfWzi4g4f8nQ(CHT5w0tniro8bBTgo0 as MenuHostHelper, ChxrDXwfV9GpGACFfwzSerroOi as Lifecycle.State, djGwyPFZSkW as MenuProvider, owner, event)
        } else if (is0jgDDOSjdDvn3Quh3HCQXR == 1) {
            // Any selector other than 0 or 1, including negative values, reaches the resume/pause
            // branch below.
            LifecycleEffectKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(CHT5w0tniro8bBTgo0 as LifecycleStartStopEffectScope, ChxrDXwfV9GpGACFfwzSerroOi as Ref.ObjectRef<*>, djGwyPFZSkW as Function1<*, *>, owner, event)
        } else {
            LifecycleEffectKt.p1DbAANeOCmnHrbDW(CHT5w0tniro8bBTgo0 as LifecycleResumePauseEffectScope, ChxrDXwfV9GpGACFfwzSerroOi as Ref.ObjectRef<*>, djGwyPFZSkW as Function1<*, *>, owner, event)
        }
    }
}
