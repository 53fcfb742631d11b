/*
 * Deferred constructor of backend clients. invoke() hands the network client provider and local
 * user helper it was built with to one of six Backend creation methods, chosen by an integer fixed
 * at construction. This lets one class stand in for several lazy suppliers that differ only in
 * which client they build.
 */
package com.fenbenix.chevron.data;

import com.fenbenix.chevron.data.api.NetworkClientProvider;
import com.fenbenix.chevron.utils.user.LocalUserHelper;

import kotlin.jvm.functions.Function0;

public final class BackendInvoker implements Function0 {
    public final NetworkClientProvider provider;
    public final LocalUserHelper userHelper;
    /**
     * Picks the client: 0 api, 1 user, 2 auth, 3 account, 4 service. Any other value, such as 5 or
     * -1, falls through to the default client.
     */
    public final int selector;

    public BackendInvoker(NetworkClientProvider networkClientProvider, LocalUserHelper localUserHelper, int i) {
        selector = i;
        provider = networkClientProvider;
        userHelper = localUserHelper;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Backend.createApiClient(provider, userHelper);
            case 1:
                return Backend.createUserClient(provider, userHelper);
            case 2:
                return Backend.createAuthClient(provider, userHelper);
            case 3:
                return Backend.createAccountClient(provider, userHelper);
            case 4:
                return Backend.createServiceClient(provider, userHelper);
            default:
                return Backend.createDefaultClient(provider, userHelper);
        }
    }
}
