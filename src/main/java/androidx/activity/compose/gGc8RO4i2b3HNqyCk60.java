package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsAttachmentsViewKt;
import com.fenbenix.chevron.feature.splash.SplashScreenChevronKt;
import com.fenbenix.chevron.feature.splash.SplashScreenExtraMileKt;
import com.fenbenix.chevron.feature.splash.SplashScreenTexacoKt;
import com.fenbenix.chevron.feature.tutorial.HowItWorksFuelScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 shared by composables that each take one Function0. The int field is either
 * forwarded as is or used as changed bits.
 */
public final class gGc8RO4i2b3HNqyCk60 implements Function2 {
    public final Function0 CHT5w0tniro8bBTgo0;
    // Selects which composable call this shared lambda performs.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final int ChxrDXwfV9GpGACFfwzSerroOi;

    /**
     * i is the forwarded int and i2 is the selector; the Function0 is passed through unchanged.
     */
    public gGc8RO4i2b3HNqyCk60(int i, int i2, Function0 function0) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i2;
        this.CHT5w0tniro8bBTgo0 = function0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is unboxed before the switch, so a null value fails here, ahead of
        // any case.
        int intValue = ((Integer) obj2).intValue();
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Cases 0 and 1 pass the raw incoming int and keep the stored int as a separate
                // argument. Later cases use only the stored int, with bit 0 set and run through
                // updateChangedFlags.
                return ReportDrawnKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, composer, intValue);
            case 1:
                return ReportDrawnKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, composer, intValue);
            case 2:
                ((Integer) obj2).intValue();
                ContactUsAttachmentsViewKt.addAttachmentView(this.CHT5w0tniro8bBTgo0, composer, RecomposeScopeImplKt.updateChangedFlags(this.ChxrDXwfV9GpGACFfwzSerroOi | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                SplashScreenChevronKt.SplashScreenChevron(this.CHT5w0tniro8bBTgo0, composer, RecomposeScopeImplKt.updateChangedFlags(this.ChxrDXwfV9GpGACFfwzSerroOi | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                SplashScreenExtraMileKt.SplashScreenExtraMile(this.CHT5w0tniro8bBTgo0, composer, RecomposeScopeImplKt.updateChangedFlags(this.ChxrDXwfV9GpGACFfwzSerroOi | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                SplashScreenTexacoKt.SplashScreenTexaco(this.CHT5w0tniro8bBTgo0, composer, RecomposeScopeImplKt.updateChangedFlags(this.ChxrDXwfV9GpGACFfwzSerroOi | 1));
                return Unit.INSTANCE;
            // Every selector outside 0 to 5 goes to HowItWorksFuelScreen.
            default:
                ((Integer) obj2).intValue();
                HowItWorksFuelScreenKt.HowItWorksFuelScreen(this.CHT5w0tniro8bBTgo0, composer, RecomposeScopeImplKt.updateChangedFlags(this.ChxrDXwfV9GpGACFfwzSerroOi | 1));
                return Unit.INSTANCE;
        }
    }
}
