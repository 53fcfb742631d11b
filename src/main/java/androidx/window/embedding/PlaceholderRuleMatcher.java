package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.reflection.Predicate2;

/**
 * Selector 0 tests Activity arguments and any other value tests Intent arguments, both against the
 * same SplitPlaceholderRule.
 */
public final class PlaceholderRuleMatcher implements Predicate2 {
    public final int selector;
    public final SplitPlaceholderRule rule;

    public PlaceholderRuleMatcher(SplitPlaceholderRule splitPlaceholderRule, int i) {
        this.selector = i;
        this.rule = splitPlaceholderRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.translateSplitPlaceholderRule$lambda$11(this.rule, (Activity) obj);
            default:
                return EmbeddingAdapter.translateSplitPlaceholderRule$lambda$13(this.rule, (Intent) obj);
        }
    }
}
