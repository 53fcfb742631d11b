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
public final class SheetAndPreviewRestartLambdas implements Function2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object captured0;
    public final /* synthetic */ Object captured1;
    public final /* synthetic */ Object captured2;
    public final /* synthetic */ Object captured3;
    public final /* synthetic */ int intArg;
    public final /* synthetic */ long longArg;

    /**
     * Selects the default branch; stored values are passed on in the same order as these
     * parameters.
     */
    public SheetAndPreviewRestartLambdas(String str, String str2, Class cls, int i, ComposeViewAdapter composeViewAdapter, long j) {
        this.selector = 1;
        this.captured0 = str;
        this.captured1 = str2;
        this.captured2 = cls;
        this.intArg = i;
        this.captured3 = composeViewAdapter;
        this.longArg = j;
    }

    /**
     * Selects branch 0. The Object slots here hold other types than in the first constructor, so
     * the tag and the slot contents must always change together.
     */
    public SheetAndPreviewRestartLambdas(Function0 function0, long j, ModalBottomSheetProperties modalBottomSheetProperties, Animatable animatable, Function2 function2, int i) {
        this.selector = 0;
        this.captured0 = function0;
        this.longArg = j;
        this.captured1 = modalBottomSheetProperties;
        this.captured2 = animatable;
        this.captured3 = function2;
        this.intArg = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a boxed Integer; a null obj2 throws when it is unboxed.
        switch (this.selector) {
            case 0:
                Function0 function0 = (Function0) this.captured0;
                ModalBottomSheetProperties modalBottomSheetProperties = (ModalBottomSheetProperties) this.captured1;
                Animatable animatable = (Animatable) this.captured2;
                Function2 function2 = (Function2) this.captured3;
                Composer composer = (Composer) obj;
                return ModalBottomSheet_androidKt.yKTFX3r5ILcZbsNCn4MUds(function0, this.longArg, modalBottomSheetProperties, animatable, function2, this.intArg, composer, ((Integer) obj2).intValue());
            default:
                String str = (String) this.captured0;
                String str2 = (String) this.captured1;
                Class cls = (Class) this.captured2;
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter) this.captured3;
                Composer composer2 = (Composer) obj;
                return ComposeViewAdapter.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(str, str2, cls, this.intArg, composeViewAdapter, this.longArg, composer2, ((Integer) obj2).intValue());
        }
    }
}
