/*
 * Supplies the pump or rewards backend API client on demand. Each factory is passed the same
 * network client provider, local user helper, location helper and maintenance mode manager. The
 * factory is chosen from kind each time invoke runs.
 */
package com.fenbenix.chevron.data;

import com.fenbenix.chevron.data.api.NetworkClientProvider;
import com.fenbenix.chevron.utils.user.LocalUserHelper;
import com.fenbenix.core.utils.LocationHelper;

import kotlin.jvm.functions.Function0;

public final class BackendRequestProvider implements Function0 {
    /**
     * 0 selects the pump API; every other value selects rewards.
     */
    public final int kind;
    public final NetworkClientProvider provider;
    public final LocalUserHelper localUserHelper;
    public final LocationHelper locationHelper;
    public final MaintenanceModeManager maintenanceModeManager;

    public BackendRequestProvider(NetworkClientProvider networkClientProvider, LocalUserHelper localUserHelper, LocationHelper locationHelper, MaintenanceModeManager maintenanceModeManager, int i) {
        this.kind = i;
        this.provider = networkClientProvider;
        this.localUserHelper = localUserHelper;
        this.locationHelper = locationHelper;
        this.maintenanceModeManager = maintenanceModeManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Backend is called again on every invoke, because nothing is cached here.
        switch (this.kind) {
            case 0:
                return Backend.createPumpApi(this.provider, this.localUserHelper, this.locationHelper, this.maintenanceModeManager);
            default:
                return Backend.createRewardsApi(this.provider, this.localUserHelper, this.locationHelper, this.maintenanceModeManager);
        }
    }
}
