/*
 * Click handler for banner views whose action depends on the selector given at construction.
 * Selector 0 hides the banner with hide(true). Any other value treats the view as an
 * ImageBannerView and reports the click, along with the bid entity's URL, to that view's delegate.
 */
package tech.belbedex.advertisingsdk.banner.presentation;

import android.view.View;

import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity;

public final class BannerClickListener implements View.OnClickListener {
    public final int selector;
    public final BaseBannerView bannerView;

    public BannerClickListener(BaseBannerView baseBannerView, int selector) {
        this.selector = selector;
        this.bannerView = baseBannerView;
    }

    @Override
    public final void onClick(View view) {
        // Every selector other than 0 takes the default branch, which requires the view to be an
        // ImageBannerView; any other view type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0:
                BaseBannerView baseBannerView = this.bannerView;
                int flags = BaseBannerView.defaultFlags;
                baseBannerView.hide(true);
                return;
            default:
                ImageBannerView imageBannerView = (ImageBannerView)this.bannerView;
                int flags2 = ImageBannerView.defaultFlags;
                BannerViewDelegate delegate = imageBannerView.getDelegate();
                if (delegate != null) {
                    // When there is no bid entity, the delegate is still called, with a null URL.
                    BaseCreativeBidEntity.BannerCreativeBidEntity bidEntity = imageBannerView.getBidEntity();
                    delegate.onEvent(imageBannerView, bidEntity != null ? bidEntity.getUrl() : null);
                    return;
                }
                return;
        }
    }
}
