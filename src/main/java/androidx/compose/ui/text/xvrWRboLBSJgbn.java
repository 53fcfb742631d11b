package androidx.compose.ui.text;

import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

/**
 * Every kind passes the same stored LocaleList along with the three arguments. Kinds 0, 1 and 2
 * are explicit, and any other kind uses the default call.
 */
public final class xvrWRboLBSJgbn implements Function3 {
    public final LocaleList CHT5w0tniro8bBTgo0;
    // Selects which annotated-string function is called.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;

    public xvrWRboLBSJgbn(final int kind, final LocaleList localeList) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = localeList;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // o must be a String and o2 and o3 Integers, or a ClassCastException is thrown; null
        // values pass the casts.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            default: {
                return AnnotatedStringKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, (String)o, (Integer)o2, (Integer)o3);
            }
            case 2: {
                return AnnotatedStringKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, (String)o, (Integer)o2, (Integer)o3);
            }
            case 1: {
                return AnnotatedStringKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (String)o, (Integer)o2, (Integer)o3);
            }
            case 0: {
                return AnnotatedStringKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (String)o, (Integer)o2, (Integer)o3);
            }
        }
    }
}
