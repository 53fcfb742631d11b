/*
 * Wraps one deep-link view-model call as a no-argument Kotlin function so it can be stored and run
 * later. The constructor fixes which call to make, the target view model and a payload. invoke
 * casts the payload to suit its case, builds a new coroutine block from the view model and
 * payload, hands it to launchMain and returns Unit.
 */
package com.fenbenix.chevron.feature.misc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinkLauncher implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 3 expect a String payload, and any other value falls
     * to the default branch, which expects a DeepLinkViewModel.DeepLink.
     */
    public final int caseIndex;

    public final DeepLinkViewModel viewModel;
    public final Object payload;

    public DeepLinkLauncher(DeepLinkViewModel deepLinkViewModel, Object obj, int i) {
        this.caseIndex = i;
        this.viewModel = deepLinkViewModel;
        this.payload = obj;
    }

    // Each case launches the matching deep link call on the view model.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // A payload of another type fails here with ClassCastException before anything is
                // launched.
                String value = (String) this.payload;
                DeepLinkViewModel model = this.viewModel;
                model.launchMain(new DeepLinkViewModel$openDeepLink$1$5$call$1(model, value, null));
                return Unit.INSTANCE;
            }
            case 1: {
                String value = (String) this.payload;
                DeepLinkViewModel model = this.viewModel;
                model.launchMain(new DeepLinkViewModel$openDeepLink$1$6$call$1(model, value, null));
                return Unit.INSTANCE;
            }
            case 2: {
                String value = (String) this.payload;
                DeepLinkViewModel model = this.viewModel;
                model.launchMain(new DeepLinkViewModel$openDeepLink$1$7$call$1(model, value, null));
                return Unit.INSTANCE;
            }
            case 3: {
                String value = (String) this.payload;
                DeepLinkViewModel model = this.viewModel;
                model.launchMain(new DeepLinkViewModel$openDeepLink$1$call$1(model, value, null));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every index outside 0 to 3, for example 4 or -1.
                DeepLinkViewModel.DeepLink link = (DeepLinkViewModel.DeepLink) this.payload;
                DeepLinkViewModel model = this.viewModel;
                model.launchMain(new DeepLinkViewModel$openDeepLink$1$call$2(model, link, null));
                return Unit.INSTANCE;
            }
        }
    }
}
