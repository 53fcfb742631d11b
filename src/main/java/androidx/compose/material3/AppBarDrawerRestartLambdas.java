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
public final class AppBarDrawerRestartLambdas implements Function2 {
    // Selects which composable the captured arguments are forwarded to.
    public final int selector;
    public final Object captured0;
    public final WindowInsets insets;
    public final Modifier modifier;
    public final Object captured1;
    public final long long0;
    public final long long1;
    public final float baseline;
    public final Object captured2;
    public final Function3 content;
    public final int intArg0;
    public final int intArg1;

    /**
     * Selector 2: the first Object slot holds a DrawerPredictiveBackState, the second a Shape and
     * the third a FloatProducer. The default branch of invoke casts them back in that way.
     */
    public AppBarDrawerRestartLambdas(DrawerPredictiveBackState predictiveBackState, WindowInsets insets, Modifier modifier,
                         Shape shape, long first, long second, float baseline, FloatProducer floatProducer,
                         Function3 content, int flags, int defaults) {
        this.selector = 2;
        this.captured0 = predictiveBackState;
        this.insets = insets;
        this.modifier = modifier;
        this.captured1 = shape;
        this.long0 = first;
        this.long1 = second;
        this.baseline = baseline;
        this.captured2 = floatProducer;
        this.content = content;
        this.intArg0 = flags;
        this.intArg1 = defaults;
    }

    /**
     * Selector 1: the same Object slots hold an Arrangement.Horizontal, PaddingValues and
     * BottomAppBarScrollBehavior, so a field's type depends on which constructor ran.
     */
    public AppBarDrawerRestartLambdas(Modifier modifier, long first, long second, PaddingValues paddingValues,
                         Arrangement.Horizontal arrangement, float baseline, WindowInsets insets,
                         BottomAppBarScrollBehavior scrollBehavior, Function3 content, int flags, int defaults) {
        this.selector = 1;
        this.modifier = modifier;
        this.long0 = first;
        this.long1 = second;
        this.captured1 = paddingValues;
        this.captured0 = arrangement;
        this.baseline = baseline;
        this.insets = insets;
        this.captured2 = scrollBehavior;
        this.content = content;
        this.intArg0 = flags;
        this.intArg1 = defaults;
    }

    /**
     * Selector 0: the slots hold the second Function2 content, PaddingValues and the scroll
     * behavior. Content is the first parameter here, unlike in the other two constructors.
     */
    public AppBarDrawerRestartLambdas(Function3 content, Modifier modifier, Function2 secondContent, long first, long second,
                         float baseline, PaddingValues paddingValues, WindowInsets insets,
                         BottomAppBarScrollBehavior scrollBehavior, int flags, int defaults) {
        this.selector = 0;
        this.content = content;
        this.modifier = modifier;
        this.captured0 = secondContent;
        this.long0 = first;
        this.long1 = second;
        this.baseline = baseline;
        this.captured1 = paddingValues;
        this.insets = insets;
        this.captured2 = scrollBehavior;
        this.intArg0 = flags;
        this.intArg1 = defaults;
    }

    @Override
    public final Object invoke(Object font, Object fontStyle) {
        // Every field is final, so each call forwards the same captured values along with the
        // composer and int passed to this call.
        switch (this.selector) {
            case 0: {
                Function2 secondContent = (Function2) this.captured0;
                PaddingValues paddingValues = (PaddingValues) this.captured1;
                BottomAppBarScrollBehavior scrollBehavior = (BottomAppBarScrollBehavior) this.captured2;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return AppBarKt.TFKERrg6EyOsDiwjSYod(this.content, this.modifier,
                        secondContent, this.long0, this.long1,
                        this.baseline, paddingValues, this.insets, scrollBehavior,
                        this.intArg0, this.intArg1, composer, flags);
            }
            case 1: {
                PaddingValues paddingValues = (PaddingValues) this.captured1;
                Arrangement.Horizontal arrangement = (Arrangement.Horizontal) this.captured0;
                BottomAppBarScrollBehavior scrollBehavior = (BottomAppBarScrollBehavior) this.captured2;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return AppBarKt.i02IFpfWzi4g4f8nQ(this.modifier, this.long0,
                        this.long1, paddingValues, arrangement, this.baseline,
                        this.insets, scrollBehavior, this.content,
                        this.intArg0, this.intArg1, composer, flags);
            }
            // Reached only for selector 2, since no constructor sets any other value.
            default: {
                DrawerPredictiveBackState predictiveBackState = (DrawerPredictiveBackState) this.captured0;
                Shape shape = (Shape) this.captured1;
                FloatProducer floatProducer = (FloatProducer) this.captured2;
                Composer composer = (Composer) font;
                int flags = (Integer) fontStyle;
                return NavigationDrawerKt.eSUaxyX4OzoNEdBRWpkZAI3vPx(predictiveBackState, this.insets,
                        this.modifier, shape, this.long0, this.long1,
                        this.baseline, floatProducer, this.content,
                        this.intArg0, this.intArg1, composer, flags);
            }
        }
    }
}
