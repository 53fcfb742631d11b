package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.reflection.Predicate2;

/**
 * Selector 0 tests Activity arguments and any other value tests Intent arguments, both against the
 * same SplitPlaceholderRule.
 */
public final class w6K0JTV2kg implements Predicate2 {
    public final int i02IFpfWzi4g4f8nQ;
    public final SplitPlaceholderRule V9NTIGhHpHfIy;

    public w6K0JTV2kg(SplitPlaceholderRule splitPlaceholderRule, int i) {
        this.i02IFpfWzi4g4f8nQ = i;
        this.V9NTIGhHpHfIy = splitPlaceholderRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        switch (this.i02IFpfWzi4g4f8nQ) {
            case 0:
                return EmbeddingAdapter.i02IFpfWzi4g4f8nQ(this.V9NTIGhHpHfIy, (Activity) obj);
            default:
                return EmbeddingAdapter.eHzqX7rDT0kj1tYfz(this.V9NTIGhHpHfIy, (Intent) obj);
        }
    }
}
