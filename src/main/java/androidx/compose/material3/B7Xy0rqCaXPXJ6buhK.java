package androidx.compose.material3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.tooling.ComposeViewAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that forwards to one of two targets, chosen by the constructor used. The
 * Object fields hold different types in each branch, so each branch casts them back to what its
 * own constructor stored.
 */
public final class B7Xy0rqCaXPXJ6buhK implements Function2 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ Object djGwyPFZSkW;
    public final /* synthetic */ Object cPAiZQrmm9lilJV;
    public final /* synthetic */ Object aDsoOg7WAifuN6QN3W3x9;
    public final /* synthetic */ Object XzgOFhtnMi2eqOF4JW;
    public final /* synthetic */ int CHT5w0tniro8bBTgo0;
    public final /* synthetic */ long ChxrDXwfV9GpGACFfwzSerroOi;

    /**
     * Selects the default branch; stored values are passed on in the same order as these
     * parameters.
     */
    public B7Xy0rqCaXPXJ6buhK(String str, String str2, Class cls, int i, ComposeViewAdapter composeViewAdapter, long j) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.djGwyPFZSkW = str;
        this.cPAiZQrmm9lilJV = str2;
        this.aDsoOg7WAifuN6QN3W3x9 = cls;
        this.CHT5w0tniro8bBTgo0 = i;
        this.XzgOFhtnMi2eqOF4JW = composeViewAdapter;
        this.ChxrDXwfV9GpGACFfwzSerroOi = j;
    }

    /**
     * Selects branch 0. The Object slots here hold other types than in the first constructor, so
     * the tag and the slot contents must always change together.
     */
    public B7Xy0rqCaXPXJ6buhK(Function0 function0, long j, ModalBottomSheetProperties modalBottomSheetProperties, Animatable animatable, Function2 function2, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.djGwyPFZSkW = function0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = j;
        this.cPAiZQrmm9lilJV = modalBottomSheetProperties;
        this.aDsoOg7WAifuN6QN3W3x9 = animatable;
        this.XzgOFhtnMi2eqOF4JW = function2;
        this.CHT5w0tniro8bBTgo0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a boxed Integer; a null obj2 throws when it is unboxed.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Function0 function0 = (Function0) this.djGwyPFZSkW;
                ModalBottomSheetProperties modalBottomSheetProperties = (ModalBottomSheetProperties) this.cPAiZQrmm9lilJV;
                Animatable animatable = (Animatable) this.aDsoOg7WAifuN6QN3W3x9;
                Function2 function2 = (Function2) this.XzgOFhtnMi2eqOF4JW;
                Composer composer = (Composer) obj;
                return ModalBottomSheet_androidKt.yKTFX3r5ILcZbsNCn4MUds(function0, this.ChxrDXwfV9GpGACFfwzSerroOi, modalBottomSheetProperties, animatable, function2, this.CHT5w0tniro8bBTgo0, composer, ((Integer) obj2).intValue());
            default:
                String str = (String) this.djGwyPFZSkW;
                String str2 = (String) this.cPAiZQrmm9lilJV;
                Class cls = (Class) this.aDsoOg7WAifuN6QN3W3x9;
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter) this.XzgOFhtnMi2eqOF4JW;
                Composer composer2 = (Composer) obj;
                return ComposeViewAdapter.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(str, str2, cls, this.CHT5w0tniro8bBTgo0, composeViewAdapter, this.ChxrDXwfV9GpGACFfwzSerroOi, composer2, ((Integer) obj2).intValue());
        }
    }
}
