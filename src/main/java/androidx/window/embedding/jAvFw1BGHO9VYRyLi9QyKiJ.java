package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.reflection.Predicate2;

/**
 * Selector 0 tests Activity arguments and any other value tests Intent arguments, both against the
 * same ActivityRule.
 */
public final class jAvFw1BGHO9VYRyLi9QyKiJ implements Predicate2 {
    public final int i02IFpfWzi4g4f8nQ;
    public final ActivityRule V9NTIGhHpHfIy;

    public jAvFw1BGHO9VYRyLi9QyKiJ(ActivityRule activityRule, int i) {
        this.i02IFpfWzi4g4f8nQ = i;
        this.V9NTIGhHpHfIy = activityRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        // An argument of the wrong type for the selector throws ClassCastException instead of
        // returning false.
        switch (this.i02IFpfWzi4g4f8nQ) {
            case 0:
                return EmbeddingAdapter.yKTFX3r5ILcZbsNCn4MUds(this.V9NTIGhHpHfIy, (Activity) obj);
            default:
                return EmbeddingAdapter.V9NTIGhHpHfIy(this.V9NTIGhHpHfIy, (Intent) obj);
        }
    }
}
