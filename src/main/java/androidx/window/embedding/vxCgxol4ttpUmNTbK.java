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
public final class vxCgxol4ttpUmNTbK implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;

    public vxCgxol4ttpUmNTbK(Object obj, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The stored object and the argument are cast only here, so a type mismatch surfaces as
        // ClassCastException on each call.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return EmbeddingAdapter.VendorApiLevel1Impl.i02IFpfWzi4g4f8nQ((Set) this.CHT5w0tniro8bBTgo0, (Intent) obj);
            case 1:
                return EmbeddingAdapter.VendorApiLevel1Impl.kZDwBPcSM1QPWcFcEELASOT((Set) this.CHT5w0tniro8bBTgo0, (Activity) obj);
            default:
                return OverlayControllerImpl.V9NTIGhHpHfIy((OverlayControllerImpl) this.CHT5w0tniro8bBTgo0, (List) obj);
        }
    }
}
