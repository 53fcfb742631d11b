/*
 * Serves as one single-argument function for two drag animations. Selector 0 goes to the slider
 * target and any other value goes to the swipeable target, and each gets the same DragScope, the
 * shared Ref.FloatRef and the Animatable passed at call time.
 */
package androidx.compose.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

class DragAnimationLambdas(
    @JvmField val dragScope: DragScope,
    @JvmField val floatRef: Ref.FloatRef,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * At runtime the cast checks only that p1 is an Animatable, because its Float and
     * AnimationVector1D type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> `SliderKt$animateToTarget$2`.kZDwBPcSM1QPWcFcEELASOT(
                dragScope,
                floatRef,
                p1 as Animatable<Float, AnimationVector1D>,
            )
            else -> `SwipeableState$animateInternalToOffset$2`.kZDwBPcSM1QPWcFcEELASOT(
                dragScope,
                floatRef,
                p1 as Animatable<Float, AnimationVector1D>,
            )
        }
}
