package androidx.compose.material3;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement callback carrying three Placeables and six ints. The tag selects the range slider,
 * navigation bar, navigation item or navigation rail placement function.
 */
public final class NavigationItemPlacementLambdas implements Function1 {
    public final int selector;
    public final Placeable placeable0;
    public final int intArg0;
    public final int intArg1;
    public final Placeable placeable1;
    public final int intArg2;
    public final int intArg3;
    public final Placeable placeable2;
    public final int intArg4;
    public final int intArg5;

    /**
     * Both constructors end with the tag and fill the same fields. The nth int parameter always
     * lands in the same field, so either constructor gives an identical layout as long as the int
     * order is kept.
     */
    public NavigationItemPlacementLambdas(Placeable placeable, int i, int i2, Placeable placeable2, int i3, int i4, Placeable placeable3, int i5, int i6, int i7) {
        this.selector = i7;
        this.placeable0 = placeable;
        this.intArg0 = i;
        this.intArg1 = i2;
        this.placeable1 = placeable2;
        this.intArg2 = i3;
        this.intArg3 = i4;
        this.placeable2 = placeable3;
        this.intArg4 = i5;
        this.intArg5 = i6;
    }

    /**
     * Only the positions of the second and third Placeables differ from the other constructor.
     * Because the six ints share one type, moving an argument by mistake compiles without error
     * and silently shifts positions.
     */
    public NavigationItemPlacementLambdas(Placeable placeable, Placeable placeable2, int i, int i2, Placeable placeable3, int i3, int i4, int i5, int i6, int i7) {
        this.selector = i7;
        this.placeable0 = placeable;
        this.placeable1 = placeable2;
        this.intArg0 = i;
        this.intArg1 = i2;
        this.placeable2 = placeable3;
        this.intArg2 = i3;
        this.intArg3 = i4;
        this.intArg4 = i5;
        this.intArg5 = i6;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every target receives the fields in the first constructor's parameter order, then the
        // last int as total width, then the placement scope. Tags other than 0 to 2 use the
        // navigation rail function.
        switch (this.selector) {
            case 0: {
                int totalWidth = this.intArg5;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return SliderKt$RangeSliderImpl$2$1.i02IFpfWzi4g4f8nQ(this.placeable0, this.intArg0, this.intArg1, this.placeable1, this.intArg2, this.intArg3, this.placeable2, this.intArg4, totalWidth, scope);
            }
            case 1: {
                int totalWidth = this.intArg5;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationBarKt.eHzqX7rDT0kj1tYfz(this.placeable0, this.intArg0, this.intArg1, this.placeable1, this.intArg2, this.intArg3, this.placeable2, this.intArg4, totalWidth, scope);
            }
            case 2: {
                int totalWidth = this.intArg5;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationItemKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.placeable0, this.intArg0, this.intArg1, this.placeable1, this.intArg2, this.intArg3, this.placeable2, this.intArg4, totalWidth, scope);
            }
            default: {
                int totalWidth = this.intArg5;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationRailKt.Focj5l9ANOi(this.placeable0, this.intArg0, this.intArg1, this.placeable1, this.intArg2, this.intArg3, this.placeable2, this.intArg4, totalWidth, scope);
            }
        }
    }
}
