/*
 * Defers a getOffer call as a no-argument Kotlin function. invoke builds a coroutine block from
 * the stored view model, offer id and display flag, passes it to the view model's launchMain and
 * returns Unit.
 */
package com.fenbenix.chevron.feature.misc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GetOfferAction implements Function0 {
    public final DeepLinkViewModel viewModel;
    public final String offerId;
    public final boolean display;

    public GetOfferAction(DeepLinkViewModel deepLinkViewModel, String str, boolean z) {
        this.viewModel = deepLinkViewModel;
        this.offerId = str;
        this.display = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.viewModel.launchMain(new DeepLinkViewModel$getOffer$2$3$call$1(this.viewModel, this.offerId, this.display, null));
        return Unit.INSTANCE;
    }
}
