/*
 * Packs a Function0 callback, a changed-flags int and a selector into one Function2 that Compose
 * can call with a Composer and an Integer, and dispatches on selector to one of seven composable
 * calls. Cases 0 and 1 pass the callback, changed, the composer and the incoming int to
 * ReportDrawnKt helpers and return whatever those helpers return. Cases 2 to 5 and the default
 * call a screen composable with the callback and flags rebuilt from changed, then return Unit. Any
 * selector other than 0 to 5 takes the default branch.
 */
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

public final class CallbackComposableLambda implements Function2 {
    public final Function0 callback;
    // Selects which composable call this shared lambda performs.
    public final int selector;
    public final int changed;

    /**
     * Arguments arrive as (changed, selector, callback), which differs from the field order, so
     * swapping the two ints at a call site silently picks a different branch.
     */
    public CallbackComposableLambda(int i, int i2, Function0 function0) {
        this.selector = i2;
        this.callback = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing here throws NullPointerException for a null second argument and
        // ClassCastException for a non-Integer, before any branch runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return ReportDrawnKt.Focj5l9ANOi(this.callback, this.changed, composer, intValue);
            case 1:
                return ReportDrawnKt.i02IFpfWzi4g4f8nQ(this.callback, this.changed, composer, intValue);
            case 2:
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0, the force bit in Compose's changed flags, before
                // updateChangedFlags, so the composable runs again instead of skipping; for
                // example changed 0 is passed on as 1.
                ContactUsAttachmentsViewKt.addAttachmentView(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                SplashScreenChevronKt.SplashScreenChevron(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                SplashScreenExtraMileKt.SplashScreenExtraMile(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                SplashScreenTexacoKt.SplashScreenTexaco(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any selector that is not 0 to 5, including a negative one, shows
            // HowItWorksFuelScreen.
            default:
                ((Integer) obj2).intValue();
                HowItWorksFuelScreenKt.HowItWorksFuelScreen(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
