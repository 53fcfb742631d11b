/*
 * Wraps a deep-link view model and a link as a no-argument action. Invoke picks one of five
 * coroutine blocks by branch and starts it through viewModel.launch, passing the same view model
 * and link each time. The branch is fixed at construction, so one class serves several
 * openDeepLink call sites.
 */
package com.fenbenix.chevron.feature.misc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinkOpenAction implements Function0 {
    public final DeepLinkViewModel viewModel;
    public final String link;

    public DeepLinkOpenAction(DeepLinkViewModel viewModel, String link, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.link = link;
    }

    /**
     * The constructor assigns this before the other fields. Values 0 to 3 select specific blocks,
     * and anything else, including negatives, falls to the default block.
     */
    public final int branch;

    @Override
    public final Object invoke() {
        // The cases differ only in which block class they construct. The trailing null argument is
        // passed the same way in every case.
        switch (branch) {
            case 0: {
                final String link = this.link;
                final DeepLinkViewModel viewModel = this.viewModel;
                viewModel.launch(new DeepLinkViewModel$openDeepLink$1$4$call$1(viewModel, link, null));
                return Unit.INSTANCE;
            }
            case 1: {
                final String link = this.link;
                final DeepLinkViewModel viewModel = this.viewModel;
                viewModel.launch(new DeepLinkViewModel$openDeepLink$1$5$call$1(viewModel, link, null));
                return Unit.INSTANCE;
            }
            case 2: {
                final String link = this.link;
                final DeepLinkViewModel viewModel = this.viewModel;
                viewModel.launch(new DeepLinkViewModel$openDeepLink$1$6$call$1(viewModel, link, null));
                return Unit.INSTANCE;
            }
            case 3: {
                final DeepLinkViewModel viewModel = this.viewModel;
                final String link = this.link;
                viewModel.launch(new DeepLinkViewModel$openDeepLink$1$8$3$call$1(viewModel, link, null));
                return Unit.INSTANCE;
            }
            default: {
                final DeepLinkViewModel viewModel = this.viewModel;
                final String link = this.link;
                viewModel.launch(new DeepLinkViewModel$openDeepLink$1$call$1(viewModel, link, null));
                return Unit.INSTANCE;
            }
        }
    }
}
