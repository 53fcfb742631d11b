package androidx.compose.material3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback with no branch; every call goes to the same SheetState.Companion
 * function.
 */
public final class DdpW2jw1WOSXlJ0NhzfT5z implements Function1 {
    public final /* synthetic */ boolean is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ Function0 CHT5w0tniro8bBTgo0;
    public final /* synthetic */ Function0 ChxrDXwfV9GpGACFfwzSerroOi;
    public final /* synthetic */ Function1 djGwyPFZSkW;
    public final /* synthetic */ boolean cPAiZQrmm9lilJV;

    public DdpW2jw1WOSXlJ0NhzfT5z(boolean z, Function0 function0, Function0 function02, Function1 function1, boolean z2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = z;
        this.CHT5w0tniro8bBTgo0 = function0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = function02;
        this.djGwyPFZSkW = function1;
        this.cPAiZQrmm9lilJV = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming value is cast to SheetValue and passed fourth, between the stored Function0
        // pair and the Function1.
        return SheetState.Companion.i02IFpfWzi4g4f8nQ(this.is0jgDDOSjdDvn3Quh3HCQXR, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (SheetValue) obj, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV);
    }
}
