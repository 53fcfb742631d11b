package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The two constructors take the same values and differ only in parameter order. The order chosen
 * decides the kind: arguments first sets 0, and names first sets 1.
 */
public final class PreviewRestartLambdas implements Function2 {
    public final String composableName;
    public final String label;
    public final Object[] args;
    // Selects which preview function is called; set by the chosen constructor.
    public final int selector;

    public PreviewRestartLambdas(final Object[] args, final String composableName, final String label) {
        this.selector = 0;
        this.args = args;
        this.composableName = composableName;
        this.label = label;
    }

    public PreviewRestartLambdas(final String composableName, final String label, final Object[] args) {
        this.selector = 1;
        this.composableName = composableName;
        this.label = label;
        this.args = args;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Kind 1 reaches the default branch. o must be a Composer and o2 an Integer, or the cast
        // throws ClassCastException.
        switch (this.selector) {
            default: {
                return PreviewActivity.bVfV3DaKbopLv4R0ie(this.composableName, this.label, this.args, (Composer)o, (Integer)o2);
            }
            case 0: {
                return PreviewActivity.kmR9m44n3MkZe61MFQfr(this.composableName, this.label, this.args, (Composer)o, (Integer)o2);
            }
        }
    }
}
