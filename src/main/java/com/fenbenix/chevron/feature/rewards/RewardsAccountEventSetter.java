/*
 * A callback that takes a rewards account and publishes it, wrapped in an Event, to one of two
 * view-model event holders. Which holder it uses depends on the variant fixed at construction.
 */
package com.fenbenix.chevron.feature.rewards;

import com.fenbenix.chevron.model.RewardsAccount;
import com.fenbenix.core.utils.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardsAccountEventSetter implements Function1 {
    // 0 publishes to the first account event, anything else to the details event
    public final int variant;
    public final RewardsListViewModel viewModel;

    public RewardsAccountEventSetter(RewardsListViewModel rewardsListViewModel, int variant) {
        this.variant = variant;
        this.viewModel = rewardsListViewModel;
    }

    @Override
    public final Object invoke(Object accountObj) {
        int variant = this.variant;
        RewardsAccount rewardsAccount = (RewardsAccount) accountObj;
        switch (variant) {
            case 0:
                // A null account stores null in the holder instead of an Event wrapping null, and
                // the details branch below follows the same rule.
                this.viewModel.rewardsAccountEvent.setValue(rewardsAccount != null ? new Event<>(rewardsAccount) : null);
                return Unit.INSTANCE;
            default:
                this.viewModel.rewardsAccountDetailsEvent.setValue(rewardsAccount != null ? new Event<>(rewardsAccount) : null);
                return Unit.INSTANCE;
        }
    }
}
