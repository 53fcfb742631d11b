/*
 * Callable bound to a view model and an input string: invoking it sets the view model's loading
 * flag to true, then launches the link-rewards call with that string, and returns Unit.
 */
package com.fenbenix.chevron.feature.rewards.link;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkRewardsCallAction implements Function0 {
   public final LinkRewardsViewModel $viewModel;
   public final String $value;

   public LinkRewardsCallAction(LinkRewardsViewModel viewModel, String value) {
      this.$viewModel = viewModel;
      this.$value = value;
   }

   @Override
   public final Object invoke() {
      LinkRewardsViewModel viewModel = this.$viewModel;
      viewModel.isLoading.setValue(Boolean.TRUE);
      viewModel.launch(new LinkRewardsViewModel$linkRewardsCall$1(viewModel, this.$value, null));
      return Unit.INSTANCE;
   }
}
