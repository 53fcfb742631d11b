package androidx.compose.material3;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement callback carrying three Placeables and six ints. The tag selects the range slider,
 * navigation bar, navigation item or navigation rail placement function.
 */
public final class Zy8Pc009rFkkhta18pT implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Placeable CHT5w0tniro8bBTgo0;
    public final int djGwyPFZSkW;
    public final int cPAiZQrmm9lilJV;
    public final Placeable ChxrDXwfV9GpGACFfwzSerroOi;
    public final int XzgOFhtnMi2eqOF4JW;
    public final int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final Placeable aDsoOg7WAifuN6QN3W3x9;
    public final int HM5QfFq7DtAZShZ9nQBdthHABK;
    public final int u2mVgTWkkceND2OKnpAMpxBMG;

    /**
     * Both constructors end with the tag and fill the same fields. The nth int parameter always
     * lands in the same field, so either constructor gives an identical layout as long as the int
     * order is kept.
     */
    public Zy8Pc009rFkkhta18pT(Placeable placeable, int i, int i2, Placeable placeable2, int i3, int i4, Placeable placeable3, int i5, int i6, int i7) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i7;
        this.CHT5w0tniro8bBTgo0 = placeable;
        this.djGwyPFZSkW = i;
        this.cPAiZQrmm9lilJV = i2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = placeable2;
        this.XzgOFhtnMi2eqOF4JW = i3;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i4;
        this.aDsoOg7WAifuN6QN3W3x9 = placeable3;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = i5;
        this.u2mVgTWkkceND2OKnpAMpxBMG = i6;
    }

    /**
     * Only the positions of the second and third Placeables differ from the other constructor.
     * Because the six ints share one type, moving an argument by mistake compiles without error
     * and silently shifts positions.
     */
    public Zy8Pc009rFkkhta18pT(Placeable placeable, Placeable placeable2, int i, int i2, Placeable placeable3, int i3, int i4, int i5, int i6, int i7) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i7;
        this.CHT5w0tniro8bBTgo0 = placeable;
        this.ChxrDXwfV9GpGACFfwzSerroOi = placeable2;
        this.djGwyPFZSkW = i;
        this.cPAiZQrmm9lilJV = i2;
        this.aDsoOg7WAifuN6QN3W3x9 = placeable3;
        this.XzgOFhtnMi2eqOF4JW = i3;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i4;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = i5;
        this.u2mVgTWkkceND2OKnpAMpxBMG = i6;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every target receives the fields in the first constructor's parameter order, then the
        // last int as total width, then the placement scope. Tags other than 0 to 2 use the
        // navigation rail function.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                int totalWidth = this.u2mVgTWkkceND2OKnpAMpxBMG;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return SliderKt$RangeSliderImpl$2$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.ChxrDXwfV9GpGACFfwzSerroOi, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.aDsoOg7WAifuN6QN3W3x9, this.HM5QfFq7DtAZShZ9nQBdthHABK, totalWidth, scope);
            }
            case 1: {
                int totalWidth = this.u2mVgTWkkceND2OKnpAMpxBMG;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationBarKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.ChxrDXwfV9GpGACFfwzSerroOi, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.aDsoOg7WAifuN6QN3W3x9, this.HM5QfFq7DtAZShZ9nQBdthHABK, totalWidth, scope);
            }
            case 2: {
                int totalWidth = this.u2mVgTWkkceND2OKnpAMpxBMG;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationItemKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.ChxrDXwfV9GpGACFfwzSerroOi, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.aDsoOg7WAifuN6QN3W3x9, this.HM5QfFq7DtAZShZ9nQBdthHABK, totalWidth, scope);
            }
            default: {
                int totalWidth = this.u2mVgTWkkceND2OKnpAMpxBMG;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                return NavigationRailKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.ChxrDXwfV9GpGACFfwzSerroOi, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.aDsoOg7WAifuN6QN3W3x9, this.HM5QfFq7DtAZShZ9nQBdthHABK, totalWidth, scope);
            }
        }
    }
}
