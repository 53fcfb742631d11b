package androidx.compose.ui.text;

import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

/**
 * Every kind passes the same stored LocaleList along with the three arguments. Kinds 0, 1 and 2
 * are explicit, and any other kind uses the default call.
 */
public final class LocaleStringTransforms implements Function3 {
    public final LocaleList localeList;
    // Selects which annotated-string function is called.
    public final int selector;

    public LocaleStringTransforms(final int kind, final LocaleList localeList) {
        this.selector = kind;
        this.localeList = localeList;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // o must be a String and o2 and o3 Integers, or a ClassCastException is thrown; null
        // values pass the casts.
        switch (this.selector) {
            default: {
                return AnnotatedStringKt.kZDwBPcSM1QPWcFcEELASOT(this.localeList, (String)o, (Integer)o2, (Integer)o3);
            }
            case 2: {
                return AnnotatedStringKt.V9NTIGhHpHfIy(this.localeList, (String)o, (Integer)o2, (Integer)o3);
            }
            case 1: {
                return AnnotatedStringKt.i02IFpfWzi4g4f8nQ(this.localeList, (String)o, (Integer)o2, (Integer)o3);
            }
            case 0: {
                return AnnotatedStringKt.yKTFX3r5ILcZbsNCn4MUds(this.localeList, (String)o, (Integer)o2, (Integer)o3);
            }
        }
    }
}
