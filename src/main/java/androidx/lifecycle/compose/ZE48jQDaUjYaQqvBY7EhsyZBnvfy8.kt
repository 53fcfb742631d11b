package androidx.lifecycle.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(owner: LifecycleOwner, ref: Ref.ObjectRef<*>, function: Function1<*, *>, kind: Int) : LifecycleEventObserver {
    // 0 drives a resume/pause effect, any other value a start/stop effect.
    @JvmField
    val u058O9bVCQ9: Int = kind

    @JvmField
    val K2CrAakgzoRzk9pq92fY: LifecycleOwner = owner

    @JvmField
    val j3x39JQmCYcwx0X: Ref.ObjectRef<*> = ref

    @JvmField
    val On94dmC7o2vPjqW8k3CM3kh: Function1<*, *> = function

    /**
     * source and event are passed on unchanged. Only kind chooses the handler.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (u058O9bVCQ9) {
            // The owner must be a LifecycleResumePauseEffectScope for kind 0, and a
            // LifecycleStartStopEffectScope for any other kind. Otherwise the cast throws
            // ClassCastException.
            0 -> `LifecycleEffectKt$LifecycleResumeEffectImpl$1$1`.vfX77dt6KY9w8(K2CrAakgzoRzk9pq92fY as LifecycleResumePauseEffectScope, j3x39JQmCYcwx0X, On94dmC7o2vPjqW8k3CM3kh, source, event)
            else -> `LifecycleEffectKt$LifecycleStartEffectImpl$1$1`.vfX77dt6KY9w8(K2CrAakgzoRzk9pq92fY as LifecycleStartStopEffectScope, j3x39JQmCYcwx0X, On94dmC7o2vPjqW8k3CM3kh, source, event)
        }
    }
}
