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
public final class w6K0JTV2kg implements Function2 {
    /**
     * Selects which composable invoke re-runs: 0 for the carousel, 1 for the async image. Only the
     * constructors set it, and any value other than 0 takes the image branch.
     */
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final Object HM5QfFq7DtAZShZ9nQBdthHABK;
    public final Function u2mVgTWkkceND2OKnpAMpxBMG;
    public final Object i9GnhdrYghX;
    public final int djGwyPFZSkW;
    public final Modifier CHT5w0tniro8bBTgo0;
    public final float ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object xjxWdwa1QmOOhv4ZvBV;
    public final boolean cPAiZQrmm9lilJV;
    public final Object LfPn29hPTXQOc;
    public final int aDsoOg7WAifuN6QN3W3x9;
    public final int XzgOFhtnMi2eqOF4JW;

    /**
     * Carousel constructor, always selector 0. Each argument goes into a shared slot whose type
     * depends on the selector, so invoke must cast it back to the type stored here.
     */
    public w6K0JTV2kg(CarouselState carouselState, Orientation orientation, Function2 content, PaddingValues contentPadding, int itemSpacing, Modifier modifier, float sizeFraction, TargetedFlingBehavior flingBehavior, boolean enabled, Function4 slotContent, int changedFlags, int defaultFlags) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = carouselState;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = orientation;
        this.u2mVgTWkkceND2OKnpAMpxBMG = content;
        this.i9GnhdrYghX = contentPadding;
        this.djGwyPFZSkW = itemSpacing;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = sizeFraction;
        this.xjxWdwa1QmOOhv4ZvBV = flingBehavior;
        this.cPAiZQrmm9lilJV = enabled;
        this.LfPn29hPTXQOc = slotContent;
        this.aDsoOg7WAifuN6QN3W3x9 = changedFlags;
        this.XzgOFhtnMi2eqOF4JW = defaultFlags;
    }

    /**
     * Image constructor, always selector 1. It reuses the same slots with other types: for
     * example, the slot holding orientation in the carousel form holds transform here.
     */
    public w6K0JTV2kg(AsyncImageState asyncImageState, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changedFlags, int defaultFlags) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = asyncImageState;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = transform;
        this.u2mVgTWkkceND2OKnpAMpxBMG = onState;
        this.i9GnhdrYghX = alignment;
        this.xjxWdwa1QmOOhv4ZvBV = contentScale;
        this.ChxrDXwfV9GpGACFfwzSerroOi = alpha;
        this.LfPn29hPTXQOc = colorFilter;
        this.djGwyPFZSkW = filterQuality;
        this.cPAiZQrmm9lilJV = clipToBounds;
        this.aDsoOg7WAifuN6QN3W3x9 = changedFlags;
        this.XzgOFhtnMi2eqOF4JW = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0:
                // The carousel call gets both stored masks unchanged, along with the Composer and
                // the Integer argument.
                return CarouselKt.kZDwBPcSM1QPWcFcEELASOT((CarouselState) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Orientation) this.HM5QfFq7DtAZShZ9nQBdthHABK, (Function2) this.u2mVgTWkkceND2OKnpAMpxBMG, (PaddingValues) this.i9GnhdrYghX, this.djGwyPFZSkW, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (TargetedFlingBehavior) this.xjxWdwa1QmOOhv4ZvBV, this.cPAiZQrmm9lilJV, (Function4) this.LfPn29hPTXQOc, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, (Composer) obj, (Integer) obj2);
            default:
                AsyncImageState asyncImageState = (AsyncImageState) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
                Function1 transform = (Function1) this.HM5QfFq7DtAZShZ9nQBdthHABK;
                Function1 onState = (Function1) this.u2mVgTWkkceND2OKnpAMpxBMG;
                Alignment alignment = (Alignment) this.i9GnhdrYghX;
                ContentScale contentScale = (ContentScale) this.xjxWdwa1QmOOhv4ZvBV;
                ColorFilter colorFilter = (ColorFilter) this.LfPn29hPTXQOc;
                ((Integer) obj2).getClass();
                // The Integer argument was only null-checked above and is otherwise ignored. ORing
                // in 1 sets the lowest bit of the changed mask, which forces the restarted call to
                // run again rather than skip.
                int update = RecomposeScopeImplKt.updateChangedFlags(this.aDsoOg7WAifuN6QN3W3x9 | 1);
                // The default mask goes through the same update but without the forced bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.XzgOFhtnMi2eqOF4JW);
                AsyncImageKt.i02IFpfWzi4g4f8nQ(asyncImageState, this.CHT5w0tniro8bBTgo0, transform, onState, alignment, contentScale, this.ChxrDXwfV9GpGACFfwzSerroOi, colorFilter, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (Composer) obj, update, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
