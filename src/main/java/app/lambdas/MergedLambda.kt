/*
 * Routes one Function1 call to one of many unrelated bodies, chosen by the selector fixed at
 * construction, so each instance acts as a single lambda for its whole life. Every body first
 * casts the argument to the type its selector expects. It then either returns a value built from
 * it, from AnnotatedString, AnimationSearch, SystemBarStyle or an imported function, or, for the
 * String and AddPayMethodInteractions selectors, only checks the type and returns Unit. No state
 * is kept between calls.
 */
package app.lambdas

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.V9NTIGhHpHfIy
import androidx.compose.animation.core.i02IFpfWzi4g4f8nQ
import androidx.compose.animation.core.Focj5l9ANOi
import androidx.compose.animation.core.ezWsSs8M4uam9PCV1dQ4bMiV6M
import androidx.compose.animation.core.yKTFX3r5ILcZbsNCn4MUds
import androidx.compose.animation.core.kZDwBPcSM1QPWcFcEELASOT
import androidx.compose.animation.core.RHA4mtXhF1RhOeZTP2GC6w
import androidx.compose.animation.core.elcB6T4ns8i5VPj4BHYpvoYoO8
import androidx.compose.animation.core.Ij7GlSM0WSAc2qEtvcrhBful0lSaX
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.i02IFpfWzi4g4f8nQ
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodInteractions
import org.koin.ext.i02IFpfWzi4g4f8nQ
import kotlin.reflect.KClass

/** Several single-argument lambdas sharing one class; [selector] picks which body runs. */
class MergedLambda(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Each selector expects one argument type; a mismatched argument fails its cast with
     * ClassCastException before any call is made.
     */
    override fun invoke(o: Any?): Any? = when (selector) {
        0 -> AnnotatedString(o as String)
        // Selectors 1 to 4 only check that the argument is a non-null String and return Unit; a
        // null argument fails the cast.
        1 -> {
            o as String
            Unit
        }
        2 -> {
            o as String
            Unit
        }
        3 -> {
            o as String
            Unit
        }
        4 -> {
            o as String
            Unit
        }
        // Selectors 5 and 6 accept only an AddPayMethodInteractions and discard it, returning
        // Unit.
        5 -> {
            o as AddPayMethodInteractions
            Unit
        }
        6 -> {
            o as AddPayMethodInteractions
            Unit
        }
        // Selectors 7, 11 and 17 all call an imported i02IFpfWzi4g4f8nQ, and the cast type picks
        // which overload runs: KClass here, MutableCreationExtras at 11, AnimationVector at 17.
        7 -> i02IFpfWzi4g4f8nQ(o as KClass<*>)
        8 -> AnimationSearch.aEtPW0OmNPsrNMtMe2mCF44yyJ3(o as Group)
        9 -> AnimationSearch.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(o as Group)
        10 -> AnimationSearch.AnimateContentSizeSearch.i02IFpfWzi4g4f8nQ(o as Modifier.Element)
        11 -> i02IFpfWzi4g4f8nQ(o as MutableCreationExtras)
        12 -> {
            // The nullable cast accepts null here, unlike the other String selectors.
            o as String?
            Unit
        }
        // Selectors 13 to 15 each pass a Resources to a different SystemBarStyle member and return
        // its result unchanged.
        13 -> SystemBarStyle.V9NTIGhHpHfIy(o as Resources)
        14 -> SystemBarStyle.kZDwBPcSM1QPWcFcEELASOT(o as Resources)
        15 -> SystemBarStyle.i02IFpfWzi4g4f8nQ(o as Resources)
        16 -> V9NTIGhHpHfIy(o as AnimationVector)
        17 -> i02IFpfWzi4g4f8nQ(o as AnimationVector)
        18 -> Focj5l9ANOi(o as AnimationScope<*, *>)
        19 -> ezWsSs8M4uam9PCV1dQ4bMiV6M(o as AnimationScope<*, *>)
        20 -> V9NTIGhHpHfIy(o as AnimationScope<*, *>)
        21 -> yKTFX3r5ILcZbsNCn4MUds(o as SeekableTransitionState<*>)
        // The Function0 is handed on as a value; this body does not call it itself.
        22 -> kZDwBPcSM1QPWcFcEELASOT(o as Function0<*>)
        // The argument must already be a boxed Float; an Int or Double fails the cast rather than
        // being converted, just as selector 24 needs an Int.
        23 -> RHA4mtXhF1RhOeZTP2GC6w(o as Float)
        24 -> elcB6T4ns8i5VPj4BHYpvoYoO8(o as Int)
        25 -> Focj5l9ANOi(o as AnimationVector1D)
        26 -> V9NTIGhHpHfIy(o as Dp)
        27 -> yKTFX3r5ILcZbsNCn4MUds(o as AnimationVector1D)
        // Every selector outside 0..28, including negative ones, lands in the else branch and needs an
        // AnimationVector2D.
        28 -> Ij7GlSM0WSAc2qEtvcrhBful0lSaX(o as DpOffset)
        else -> ezWsSs8M4uam9PCV1dQ4bMiV6M(o as AnimationVector2D)
    }
}
