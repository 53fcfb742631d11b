package androidx.compose.material3;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over one mutable state. The selector picks which of six targets reads it.
 */
public final class VG8W7WZYEKJUWpznhjlz implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final MutableState CHT5w0tniro8bBTgo0;

    public VG8W7WZYEKJUWpznhjlz(MutableState mutableState, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Zero to four each have their own case. Five and any other value fall to the last target,
        // and results are returned unchanged.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return DatePickerKt.VwFeBFskuxuV4(this.CHT5w0tniro8bBTgo0);
            case 1:
                return DragHandleKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0);
            case 2:
                return DragHandleKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0);
            case 3:
                return ExposedDropdownMenuBoxScope.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
            case 4:
                return TooltipKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.CHT5w0tniro8bBTgo0);
            default:
                return WideNavigationRailKt.elcB6T4ns8i5VPj4BHYpvoYoO8(this.CHT5w0tniro8bBTgo0);
        }
    }
}
