package androidx.fragment.app

import kotlin.jvm.internal.Ref

class FragmentTargetRunnable(target: Any?, kind: Int) : Runnable {
    // Selects which deferred action run() performs on the target.
    @JvmField
    val selector: Int = kind

    @JvmField
    val target: Any? = target

    override fun run() {
        // Kinds 0 to 3 choose a handler. Any other kind treats target as a FragmentManager. A
        // target that does not match its kind throws ClassCastException.
        when (selector) {
            0 -> DefaultSpecialEffectsController.TransitionEffect.`createMergedTransition$lambda$14`(target as ArrayList<*>)
            1 -> DefaultSpecialEffectsController.TransitionEffect.`onStart$lambda$6$lambda$4`(target as Ref.ObjectRef<*>)
            2 -> `DefaultSpecialEffectsController$TransitionEffect$onStart$4$2`.yE4uvVG6GcDkkHDYxpNV56goWT(target as DefaultSpecialEffectsController.TransitionEffect)
            3 -> Fragment.yE4uvVG6GcDkkHDYxpNV56goWT(target as Fragment)
            else -> FragmentManager.fNoj3vpHUV40WBL(target as FragmentManager)
        }
    }
}
