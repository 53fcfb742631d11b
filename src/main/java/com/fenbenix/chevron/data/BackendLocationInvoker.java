/*
 * Deferred constructor of location-aware backend clients. invoke() passes the provider, user
 * helper and location helper to one of two Backend creation methods, chosen by the integer given
 * at construction.
 */
package com.fenbenix.chevron.data;

import com.fenbenix.chevron.data.api.NetworkClientProvider;
import com.fenbenix.chevron.utils.user.LocalUserHelper;
import com.fenbenix.core.utils.LocationHelper;

import kotlin.jvm.functions.Function0;

public final class BackendLocationInvoker implements Function0 {
    public final LocationHelper locationHelper;
    public final NetworkClientProvider provider;
    /**
     * Only 0 selects the location client. Every other value, for example 1 or -1, selects the
     * nearby client.
     */
    public final int selector;
    public final LocalUserHelper userHelper;

    public BackendLocationInvoker(NetworkClientProvider networkClientProvider, LocalUserHelper localUserHelper, LocationHelper locationHelper2, int i) {
        selector = i;
        provider = networkClientProvider;
        userHelper = localUserHelper;
        locationHelper = locationHelper2;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Backend.createLocationClient(provider, userHelper, locationHelper);
            default:
                return Backend.createNearbyClient(provider, userHelper, locationHelper);
        }
    }
}
