package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Restart lambda shared by two composables; the first field selects which one is re-invoked.
public final class CarouselAsyncImageRestartLambdas implements Function2 {
    /**
     * Selects which composable invoke re-runs: 0 for the carousel, 1 for the async image. Only the
     * constructors set it, and any value other than 0 takes the image branch.
     */
    public final int selector;
    public final Object captured0;
    public final Object captured1;
    public final Function lambda;
    public final Object captured2;
    public final int intArg;
    public final Modifier modifier;
    public final float floatArg;
    public final Object captured3;
    public final boolean flag;
    public final Object captured4;
    public final int changed;
    public final int changed1;

    /**
     * Carousel constructor, always selector 0. Each argument goes into a shared slot whose type
     * depends on the selector, so invoke must cast it back to the type stored here.
     */
    public CarouselAsyncImageRestartLambdas(CarouselState carouselState, Orientation orientation, Function2 content, PaddingValues contentPadding, int itemSpacing, Modifier modifier, float sizeFraction, TargetedFlingBehavior flingBehavior, boolean enabled, Function4 slotContent, int changedFlags, int defaultFlags) {
        this.selector = 0;
        this.captured0 = carouselState;
        this.captured1 = orientation;
        this.lambda = content;
        this.captured2 = contentPadding;
        this.intArg = itemSpacing;
        this.modifier = modifier;
        this.floatArg = sizeFraction;
        this.captured3 = flingBehavior;
        this.flag = enabled;
        this.captured4 = slotContent;
        this.changed = changedFlags;
        this.changed1 = defaultFlags;
    }

    /**
     * Image constructor, always selector 1. It reuses the same slots with other types: for
     * example, the slot holding orientation in the carousel form holds transform here.
     */
    public CarouselAsyncImageRestartLambdas(AsyncImageState asyncImageState, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changedFlags, int defaultFlags) {
        this.selector = 1;
        this.captured0 = asyncImageState;
        this.modifier = modifier;
        this.captured1 = transform;
        this.lambda = onState;
        this.captured2 = alignment;
        this.captured3 = contentScale;
        this.floatArg = alpha;
        this.captured4 = colorFilter;
        this.intArg = filterQuality;
        this.flag = clipToBounds;
        this.changed = changedFlags;
        this.changed1 = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector){
            case 0:
                // The carousel call gets both stored masks unchanged, along with the Composer and
                // the Integer argument.
                return CarouselKt.kZDwBPcSM1QPWcFcEELASOT((CarouselState) this.captured0, (Orientation) this.captured1, (Function2) this.lambda, (PaddingValues) this.captured2, this.intArg, this.modifier, this.floatArg, (TargetedFlingBehavior) this.captured3, this.flag, (Function4) this.captured4, this.changed, this.changed1, (Composer) obj, (Integer) obj2);
            default:
                AsyncImageState asyncImageState = (AsyncImageState) this.captured0;
                Function1 transform = (Function1) this.captured1;
                Function1 onState = (Function1) this.lambda;
                Alignment alignment = (Alignment) this.captured2;
                ContentScale contentScale = (ContentScale) this.captured3;
                ColorFilter colorFilter = (ColorFilter) this.captured4;
                ((Integer) obj2).getClass();
                // The Integer argument was only null-checked above and is otherwise ignored. ORing
                // in 1 sets the lowest bit of the changed mask, which forces the restarted call to
                // run again rather than skip.
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The default mask is passed on as stored: it marks defaulted parameters, not changes.
                AsyncImageKt.i02IFpfWzi4g4f8nQ(asyncImageState, this.modifier, transform, onState, alignment, contentScale, this.floatArg, colorFilter, this.intArg, this.flag, (Composer) obj, update, this.changed1);
                return Unit.INSTANCE;
        }
    }
}
