package androidx.lifecycle.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class EffectScopeObserver(owner: LifecycleOwner, ref: Ref.ObjectRef<*>, function: Function1<*, *>, kind: Int) : LifecycleEventObserver {
    // 0 drives a resume/pause effect, any other value a start/stop effect.
    @JvmField
    val selector: Int = kind

    @JvmField
    val owner: LifecycleOwner = owner

    @JvmField
    val ref: Ref.ObjectRef<*> = ref

    @JvmField
    val function: Function1<*, *> = function

    /**
     * source and event are passed on unchanged. Only kind chooses the handler.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (selector) {
            // The owner must be a LifecycleResumePauseEffectScope for kind 0, and a
            // LifecycleStartStopEffectScope for any other kind. Otherwise the cast throws
            // ClassCastException.
            0 -> `LifecycleEffectKt$LifecycleResumeEffectImpl$1$1`.vfX77dt6KY9w8(owner as LifecycleResumePauseEffectScope, ref, function, source, event)
            else -> `LifecycleEffectKt$LifecycleStartEffectImpl$1$1`.vfX77dt6KY9w8(owner as LifecycleStartStopEffectScope, ref, function, source, event)
        }
    }
}
