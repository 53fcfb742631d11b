package androidx.compose.material3;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Captures every argument of one of three composable calls so the call can be replayed later as a
 * two-argument function. The selector decides which call is made and how the shared Object fields
 * are cast back.
 */
public final class Dg6VzcnBY0Vef implements Function2 {
    // Selects which composable the captured arguments are forwarded to.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object xjxWdwa1QmOOhv4ZvBV;
    public final WindowInsets XzgOFhtnMi2eqOF4JW;
    public final Modifier CHT5w0tniro8bBTgo0;
    public final Object cPAiZQrmm9lilJV;
    public final long ChxrDXwfV9GpGACFfwzSerroOi;
    public final long djGwyPFZSkW;
    public final float aDsoOg7WAifuN6QN3W3x9;
    public final Object gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final Function3 HM5QfFq7DtAZShZ9nQBdthHABK;
    public final int u2mVgTWkkceND2OKnpAMpxBMG;
    public final int i9GnhdrYghX;

    /**
     * Selector 2: the first Object slot holds a DrawerPredictiveBackState, the second a Shape and
     * the third a FloatProducer. The default branch of invoke casts them back in that way.
     */
    public Dg6VzcnBY0Vef(DrawerPredictiveBackState predictiveBackState, WindowInsets insets, Modifier modifier,
                         Shape shape, long first, long second, float baseline, FloatProducer floatProducer,
                         Function3 content, int flags, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
        this.xjxWdwa1QmOOhv4ZvBV = predictiveBackState;
        this.XzgOFhtnMi2eqOF4JW = insets;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.cPAiZQrmm9lilJV = shape;
        this.ChxrDXwfV9GpGACFfwzSerroOi = first;
        this.djGwyPFZSkW = second;
        this.aDsoOg7WAifuN6QN3W3x9 = baseline;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = floatProducer;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = content;
        this.u2mVgTWkkceND2OKnpAMpxBMG = flags;
        this.i9GnhdrYghX = defaults;
    }

    /**
     * Selector 1: the same Object slots hold an Arrangement.Horizontal, PaddingValues and
     * BottomAppBarScrollBehavior, so a field's type depends on which constructor ran.
     */
    public Dg6VzcnBY0Vef(Modifier modifier, long first, long second, PaddingValues paddingValues,
                         Arrangement.Horizontal arrangement, float baseline, WindowInsets insets,
                         BottomAppBarScrollBehavior scrollBehavior, Function3 content, int flags, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = first;
        this.djGwyPFZSkW = second;
        this.cPAiZQrmm9lilJV = paddingValues;
        this.xjxWdwa1QmOOhv4ZvBV = arrangement;
        this.aDsoOg7WAifuN6QN3W3x9 = baseline;
        this.XzgOFhtnMi2eqOF4JW = insets;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = scrollBehavior;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = content;
        this.u2mVgTWkkceND2OKnpAMpxBMG = flags;
        this.i9GnhdrYghX = defaults;
    }

    /**
     * Selector 0: the slots hold the second Function2 content, PaddingValues and the scroll
     * behavior. Content is the first parameter here, unlike in the other two constructors.
     */
    public Dg6VzcnBY0Vef(Function3 content, Modifier modifier, Function2 secondContent, long first, long second,
                         float baseline, PaddingValues paddingValues, WindowInsets insets,
                         BottomAppBarScrollBehavior scrollBehavior, int flags, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = content;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.xjxWdwa1QmOOhv4ZvBV = secondContent;
        this.ChxrDXwfV9GpGACFfwzSerroOi = first;
        this.djGwyPFZSkW = second;
        this.aDsoOg7WAifuN6QN3W3x9 = baseline;
        this.cPAiZQrmm9lilJV = paddingValues;
        this.XzgOFhtnMi2eqOF4JW = insets;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = scrollBehavior;
        this.u2mVgTWkkceND2OKnpAMpxBMG = flags;
        this.i9GnhdrYghX = defaults;
    }

    @Override
    public final Object invoke(Object font, Object fontStyle) {
        // Every field is final, so each call forwards the same captured values along with the
        // composer and int passed to this call.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                Function2 secondContent = (Function2) this.xjxWdwa1QmOOhv4ZvBV;
                PaddingValues paddingValues = (PaddingValues) this.cPAiZQrmm9lilJV;
                BottomAppBarScrollBehavior scrollBehavior = (BottomAppBarScrollBehavior) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return AppBarKt.TFKERrg6EyOsDiwjSYod(this.HM5QfFq7DtAZShZ9nQBdthHABK, this.CHT5w0tniro8bBTgo0,
                        secondContent, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW,
                        this.aDsoOg7WAifuN6QN3W3x9, paddingValues, this.XzgOFhtnMi2eqOF4JW, scrollBehavior,
                        this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, composer, flags);
            }
            case 1: {
                PaddingValues paddingValues = (PaddingValues) this.cPAiZQrmm9lilJV;
                Arrangement.Horizontal arrangement = (Arrangement.Horizontal) this.xjxWdwa1QmOOhv4ZvBV;
                BottomAppBarScrollBehavior scrollBehavior = (BottomAppBarScrollBehavior) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return AppBarKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi,
                        this.djGwyPFZSkW, paddingValues, arrangement, this.aDsoOg7WAifuN6QN3W3x9,
                        this.XzgOFhtnMi2eqOF4JW, scrollBehavior, this.HM5QfFq7DtAZShZ9nQBdthHABK,
                        this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, composer, flags);
            }
            // Reached only for selector 2, since no constructor sets any other value.
            default: {
                DrawerPredictiveBackState predictiveBackState = (DrawerPredictiveBackState) this.xjxWdwa1QmOOhv4ZvBV;
                Shape shape = (Shape) this.cPAiZQrmm9lilJV;
                FloatProducer floatProducer = (FloatProducer) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return NavigationDrawerKt.eSUaxyX4OzoNEdBRWpkZAI3vPx(predictiveBackState, this.XzgOFhtnMi2eqOF4JW,
                        this.CHT5w0tniro8bBTgo0, shape, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW,
                        this.aDsoOg7WAifuN6QN3W3x9, floatProducer, this.HM5QfFq7DtAZShZ9nQBdthHABK,
                        this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, composer, flags);
            }
        }
    }
}
