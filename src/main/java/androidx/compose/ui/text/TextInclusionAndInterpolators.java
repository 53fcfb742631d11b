/*
 * Combines a constraint-layout Interpolator and a TextInclusionStrategy in one class. The integer
 * given to the constructor picks which static helper each interface method forwards to. Three
 * unrelated static helpers each wrap a single platform operation.
 */
package androidx.compose.ui.text;

import android.app.Person;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.text.PrecomputedText;

import androidx.compose.ui.geometry.Rect;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class TextInclusionAndInterpolators implements TextInclusionStrategy, Interpolator {
    // Selects which interpolation or inclusion rule is applied.
    public final int selector;

    /**
     * The selector is the only state and is final, so an instance keeps forwarding to the same
     * helper for its whole life.
     */
    public TextInclusionAndInterpolators(final int n) {
        this.selector = n;
    }

    /**
     * Returns the package's signingInfo field as stored, without any check or fallback.
     */
    public static SigningInfo V9NTIGhHpHfIy(final PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    /**
     * This is an unchecked cast: a non-Person argument throws ClassCastException, and null passes
     * through as null.
     */
    public static Person castToPerson(final Object o) {
        return (Person)o;
    }

    /**
     * Returns false for null, since instanceof never matches null.
     */
    public static boolean isPrecomputedText(final Object o) {
        return o instanceof PrecomputedText;
    }

    @Override
    public float getInterpolation(final float n) {
        // Only selectors 3 through 8 have their own branch, so every other value, including 0, 1
        // and 2, falls to the default helper.
        switch (this.selector) {
            default: {
                return Transition.V9NTIGhHpHfIy(n);
            }
            case 8: {
                return Transition.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(n);
            }
            case 7: {
                return Transition.kZDwBPcSM1QPWcFcEELASOT(n);
            }
            case 6: {
                return Transition.RHA4mtXhF1RhOeZTP2GC6w(n);
            }
            case 5: {
                return Transition.Focj5l9ANOi(n);
            }
            case 4: {
                return Transition.eHzqX7rDT0kj1tYfz(n);
            }
            case 3: {
                return Transition.i02IFpfWzi4g4f8nQ(n);
            }
        }
    }

    @Override
    public boolean isIncluded(final Rect rect, final Rect rect2) {
        // Only 0 and 1 are mapped here, so an instance built with 3 to 8 for interpolation takes
        // the default rule if this method is called.
        switch (this.selector) {
            default: {
                return TextInclusionStrategy.Companion.V9NTIGhHpHfIy(rect, rect2);
            }
            case 0: {
                return TextInclusionStrategy.Companion.kZDwBPcSM1QPWcFcEELASOT(rect, rect2);
            }
            case 1: {
                return TextInclusionStrategy.Companion.i02IFpfWzi4g4f8nQ(rect, rect2);
            }
        }
    }
}
