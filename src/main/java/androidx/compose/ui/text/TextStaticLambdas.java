/*
 * Packs many single-argument functions into one Function1. The constructor stores an integer, and
 * invoke casts its argument where needed and returns the result of one matching static helper.
 * Selectors 0 to 12 call SaversKt and 13 to 17 call Savers_androidKt. Selectors 18 to 21 call font
 * and text field helpers, 22 to 27 call tooling helpers, and 28 and all other values call
 * AnimatorKt.
 */
package androidx.compose.ui.text;

import android.animation.Animator;

import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;
import androidx.core.animation.AnimatorKt;

import kotlin.jvm.functions.Function1;

public final class TextStaticLambdas implements Function1 {
    // Selects which wrapped function invoke() calls.
    public final int selector;

    /**
     * The kind is not range-checked; an out-of-range value is accepted here and only selects the
     * default branch when invoke runs.
     */
    public TextStaticLambdas(final int kind) {
        this.selector = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.selector;
        switch (kind) {
            default: {
                // Any selector outside 0 to 28, negatives included, lands here and needs an
                // Animator, because any other non-null type throws ClassCastException before the
                // helper runs.
                return AnimatorKt.i02IFpfWzi4g4f8nQ((Animator)o);
            }
            case 28: {
                // Selector 28 uses the same Animator cast as the default branch but calls a
                // different helper.
                return AnimatorKt.V9NTIGhHpHfIy((Animator)o);
            }
            case 27: {
                // Selectors 23 to 27 all expect a ViewInfo; a null argument passes the cast and is
                // handed on unchanged.
                return ViewInfoUtil_androidKt.i02IFpfWzi4g4f8nQ((ViewInfo)o);
            }
            case 26: {
                return ViewInfoUtil_androidKt.RHA4mtXhF1RhOeZTP2GC6w((ViewInfo)o);
            }
            case 25: {
                return ViewInfoUtil_androidKt.V9NTIGhHpHfIy((ViewInfo)o);
            }
            case 24: {
                return ViewInfoUtil_androidKt.yKTFX3r5ILcZbsNCn4MUds((ViewInfo)o);
            }
            case 23: {
                return ViewInfoUtil_androidKt.kZDwBPcSM1QPWcFcEELASOT((ViewInfo)o);
            }
            case 22: {
                // Expects a CompositionInstance, which reaches the tooling adapter's helper after
                // the cast.
                return ComposeViewAdapter.elcB6T4ns8i5VPj4BHYpvoYoO8((CompositionInstance)o);
            }
            case 21: {
                // Unlike the neighbouring font cases, the argument is passed uncast, so no type is
                // enforced at this level.
                return TextFieldValue.V9NTIGhHpHfIy(o);
            }
            case 20: {
                // Requires a TypefaceRequest, so a mismatched argument fails in this cast rather
                // than in the helper.
                return FontListFontFamilyTypefaceAdapter.i02IFpfWzi4g4f8nQ((TypefaceRequest)o);
            }
            case 19: {
                // Selectors 18 and 19 both take an immutable TypefaceResult and differ only in the
                // resolver helper they call.
                return FontFamilyResolverImpl.RHA4mtXhF1RhOeZTP2GC6w((TypefaceResult.Immutable)o);
            }
            case 18: {
                return FontFamilyResolverImpl.i02IFpfWzi4g4f8nQ((TypefaceResult.Immutable)o);
            }
            case 17: {
                // Selectors 0 through 17 pass the raw Object without a cast, so any type mismatch
                // can surface only inside the helper.
                return Savers_androidKt.eHzqX7rDT0kj1tYfz(o);
            }
            case 16: {
                return Savers_androidKt.i02IFpfWzi4g4f8nQ(o);
            }
            case 15: {
                return Savers_androidKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(o);
            }
            case 14: {
                return Savers_androidKt.V9NTIGhHpHfIy(o);
            }
            case 13: {
                return Savers_androidKt.Focj5l9ANOi(o);
            }
            case 12: {
                return SaversKt.UhSeNaLHDT2DwfafsWK0sjU4(o);
            }
            case 11: {
                return SaversKt.eenCL1QOcuZxLn2ig5vQexNcNo(o);
            }
            case 10: {
                return SaversKt.GMfFEL2gxaab0RJUvDhm47(o);
            }
            case 9: {
                return SaversKt.i02IFpfWzi4g4f8nQ(o);
            }
            case 8: {
                return SaversKt.g9mX3gNRkkK(o);
            }
            case 7: {
                return SaversKt.tW53zbBJJ1VpdW2SCGPsUfe3e(o);
            }
            case 6: {
                return SaversKt.JgDvsWY3oepkf8UnT(o);
            }
            case 5: {
                return SaversKt.hKihb9J0W0uLHsUlL(o);
            }
            case 4: {
                return SaversKt.RtCXYdiQXFp(o);
            }
            case 3: {
                return SaversKt.JClkZJfKUBoSsXP5pAc(o);
            }
            case 2: {
                return SaversKt.Focj5l9ANOi(o);
            }
            case 1: {
                return SaversKt.kmR9m44n3MkZe61MFQfr(o);
            }
            case 0: {
                // Zero is handled explicitly here, so an instance built with 0 never reaches the
                // Animator default.
                return SaversKt.v9MehyPMy65zYofpenHU(o);
            }
        }
    }
}
