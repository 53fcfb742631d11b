package androidx.fragment.app

import kotlin.jvm.internal.Ref

class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(target: Any?, kind: Int) : Runnable {
    // Selects which deferred action run() performs on the target.
    @JvmField
    val u058O9bVCQ9: Int = kind

    @JvmField
    val j3x39JQmCYcwx0X: Any? = target

    override fun run() {
        // Kinds 0 to 3 choose a handler. Any other kind treats target as a FragmentManager. A
        // target that does not match its kind throws ClassCastException.
        when (u058O9bVCQ9) {
            0 -> DefaultSpecialEffectsController.TransitionEffect.fNoj3vpHUV40WBL(j3x39JQmCYcwx0X as ArrayList<*>)
            1 -> DefaultSpecialEffectsController.TransitionEffect.ZM1T5huQ0HUg1MyjNMpUNnzoP(j3x39JQmCYcwx0X as Ref.ObjectRef<*>)
            2 -> `DefaultSpecialEffectsController$TransitionEffect$onStart$4$2`.yE4uvVG6GcDkkHDYxpNV56goWT(j3x39JQmCYcwx0X as DefaultSpecialEffectsController.TransitionEffect)
            3 -> Fragment.yE4uvVG6GcDkkHDYxpNV56goWT(j3x39JQmCYcwx0X as Fragment)
            else -> FragmentManager.fNoj3vpHUV40WBL(j3x39JQmCYcwx0X as FragmentManager)
        }
    }
}
