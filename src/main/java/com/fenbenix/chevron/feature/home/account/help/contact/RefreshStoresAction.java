/*
 * Callback that asks a SelectStationViewModel to refresh its stations each time it is invoked,
 * then returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.help.contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshStoresAction implements Function0 {
    public final SelectStationViewModel viewModel;

    public RefreshStoresAction(SelectStationViewModel selectStationViewModel) {
        this.viewModel = selectStationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.viewModel.refreshStations();
        return Unit.INSTANCE;
    }
}
