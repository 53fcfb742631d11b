package androidx.compose.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

/**
 * Both cases take the same drag scope and float ref. The id only picks the slider or swipeable
 * animation body, and any non-zero id runs the swipeable one.
 */
class YNqUhM4IfJxudZe(
    @JvmField val CHT5w0tniro8bBTgo0: DragScope,
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Ref.FloatRef,
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (is0jgDDOSjdDvn3Quh3HCQXR) {
            0 -> `SliderKt$animateToTarget$2`.kZDwBPcSM1QPWcFcEELASOT(
                CHT5w0tniro8bBTgo0,
                ChxrDXwfV9GpGACFfwzSerroOi,
                p1 as Animatable<Float, AnimationVector1D>,
            )
            else -> `SwipeableState$animateInternalToOffset$2`.kZDwBPcSM1QPWcFcEELASOT(
                CHT5w0tniro8bBTgo0,
                ChxrDXwfV9GpGACFfwzSerroOi,
                p1 as Animatable<Float, AnimationVector1D>,
            )
        }
}
