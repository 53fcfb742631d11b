/*
 * Supplies one of six backend API clients on demand, picking the Backend factory from kind when
 * invoke runs. Every factory gets the same network client provider, local user helper and
 * maintenance mode manager, so all the clients share those collaborators. Nothing is built until
 * invoke is called.
 */
package com.fenbenix.chevron.data;

import com.fenbenix.chevron.data.api.NetworkClientProvider;
import com.fenbenix.chevron.utils.user.LocalUserHelper;

import kotlin.jvm.functions.Function0;

public final class BackendQueryProvider implements Function0 {
    /**
     * 0 is auth, 1 store, 2 pay methods, 3 PIN and 4 in-auth; any other value, including a
     * negative one, selects verification.
     */
    public final int kind;
    public final NetworkClientProvider provider;
    public final LocalUserHelper localUserHelper;
    public final MaintenanceModeManager maintenanceModeManager;

    public BackendQueryProvider(NetworkClientProvider networkClientProvider, LocalUserHelper localUserHelper, MaintenanceModeManager maintenanceModeManager, int i) {
        this.kind = i;
        this.provider = networkClientProvider;
        this.localUserHelper = localUserHelper;
        this.maintenanceModeManager = maintenanceModeManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Backend is called again on every invoke; this class caches nothing itself.
        switch (this.kind) {
            case 0:
                return Backend.createAuthApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
            case 1:
                return Backend.createStoreApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
            case 2:
                return Backend.createPayMethodsApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
            case 3:
                return Backend.createPinApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
            case 4:
                return Backend.createInAuthApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
            default:
                return Backend.createVerificationApi(this.provider, this.localUserHelper, this.maintenanceModeManager);
        }
    }
}
