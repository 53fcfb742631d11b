/*
 * Long-click handler that reports a banner as viewed to its delegate. Selector 0 expects an
 * HtmlBannerView and any other value expects an ImageBannerView. Both branches make the same
 * onViewed call on the cast view.
 */
package tech.belbedex.advertisingsdk.banner.presentation;

import android.view.View;

public final class BannerLongClickListener implements View.OnLongClickListener {
    public final int selector;
    public final BaseBannerView bannerView;

    public BannerLongClickListener(BaseBannerView baseBannerView, int selector) {
        this.selector = selector;
        this.bannerView = baseBannerView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, so the long click counts as consumed even when no delegate is
        // set and nothing is reported.
        switch (selector) {
            case 0:
                HtmlBannerView htmlBannerView = (HtmlBannerView)bannerView;
                int flags = HtmlBannerView.defaultFlags;
                BannerViewDelegate delegate = htmlBannerView.getDelegate();
                if (delegate != null) {
                    delegate.onViewed(htmlBannerView);
                }
                return true;
            default:
                // A selector other than 0 on a view that is not an ImageBannerView throws
                // ClassCastException here.
                ImageBannerView imageBannerView = (ImageBannerView)bannerView;
                int flags2 = ImageBannerView.defaultFlags;
                BannerViewDelegate delegate2 = imageBannerView.getDelegate();
                if (delegate2 != null) {
                    delegate2.onViewed(imageBannerView);
                }
                return true;
        }
    }
}
