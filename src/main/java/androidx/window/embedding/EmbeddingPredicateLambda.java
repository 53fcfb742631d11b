package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Selectors 0 and 1 read the stored object as a Set and match it against an Intent or an Activity
 * argument. Other values expect an OverlayControllerImpl and a List.
 */
public final class EmbeddingPredicateLambda implements Function1 {
    public final int selector;
    public final Object target;

    public EmbeddingPredicateLambda(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The stored object and the argument are cast only here, so a type mismatch surfaces as
        // ClassCastException on each call.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.VendorApiLevel1Impl.translateIntentPredicates$lambda$9((Set) this.target, (Intent) obj);
            case 1:
                return EmbeddingAdapter.VendorApiLevel1Impl.translateActivityPredicates$lambda$7((Set) this.target, (Activity) obj);
            default:
                return OverlayControllerImpl._init_$lambda$6((OverlayControllerImpl) this.target, (List) obj);
        }
    }
}
