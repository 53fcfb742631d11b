/*
 * Compose restart lambda that redraws an offer image. It calls OfferDetailsImageView again with
 * the modifier, URL, image type, border and clip settings captured from the first call. The
 * captured changed flags get bit 0 set and pass through updateChangedFlags, so the recomposed call
 * is forced. The default-argument mask passes through unchanged.
 */
package com.fenbenix.chevron.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.ImageUrlType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferImageContent implements Function2<Composer, Integer, Unit> {
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean clip;
    public final ImageUrlType imageType;
    public final String imageUrl;
    public final Modifier modifier;
    public final boolean showBorder;

    /**
     * The parameters follow OfferDetailsImageView's argument order, ending with the changed mask
     * and then the default mask.
     */
    public OfferImageContent(Modifier modifier, String str, ImageUrlType imageUrlType, boolean showBorder, boolean clip, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.imageUrl = str;
        this.imageType = imageUrlType;
        this.showBorder = showBorder;
        this.clip = clip;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The flags Compose passes are unboxed and ignored; only the captured masks reach the
        // view.
        num.intValue();
        OfferDetailsImageViewKt.OfferDetailsImageView(this.modifier, this.imageUrl, this.imageType, this.showBorder, this.clip, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
