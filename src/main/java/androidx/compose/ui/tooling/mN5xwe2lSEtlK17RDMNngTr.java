package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The two constructors take the same values and differ only in parameter order. The order chosen
 * decides the kind: arguments first sets 0, and names first sets 1.
 */
public final class mN5xwe2lSEtlK17RDMNngTr implements Function2 {
    public final String CHT5w0tniro8bBTgo0;
    public final String ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object[] djGwyPFZSkW;
    // Selects which preview function is called; set by the chosen constructor.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;

    public mN5xwe2lSEtlK17RDMNngTr(final Object[] args, final String composableName, final String label) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.djGwyPFZSkW = args;
        this.CHT5w0tniro8bBTgo0 = composableName;
        this.ChxrDXwfV9GpGACFfwzSerroOi = label;
    }

    public mN5xwe2lSEtlK17RDMNngTr(final String composableName, final String label, final Object[] args) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = composableName;
        this.ChxrDXwfV9GpGACFfwzSerroOi = label;
        this.djGwyPFZSkW = args;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Kind 1 reaches the default branch. o must be a Composer and o2 an Integer, or the cast
        // throws ClassCastException.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            default: {
                return PreviewActivity.bVfV3DaKbopLv4R0ie(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer)o, (Integer)o2);
            }
            case 0: {
                return PreviewActivity.kmR9m44n3MkZe61MFQfr(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer)o, (Integer)o2);
            }
        }
    }
}
