/*
 * Wraps an ActivityRule as a Predicate2 whose argument type depends on the selector fixed at
 * construction. Selector 0 treats the argument as an Activity; any other value treats it as an
 * Intent. Both cases delegate to EmbeddingAdapter.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.reflection.Predicate2;

public final class ActivityRuleMatcher implements Predicate2 {
    public final int selector;
    public final ActivityRule rule;

    public ActivityRuleMatcher(ActivityRule activityRule, int i) {
        this.selector = i;
        this.rule = activityRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        // A wrong argument type for the chosen selector throws ClassCastException before
        // EmbeddingAdapter is called.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.translateActivityRule$lambda$16(this.rule, (Activity) obj);
            default:
                return EmbeddingAdapter.translateActivityRule$lambda$18(this.rule, (Intent) obj);
        }
    }
}
