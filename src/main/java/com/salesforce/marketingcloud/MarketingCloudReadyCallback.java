/*
 * Adapter that lets one ModuleReadyListener receive both SDK initialization completion and
 * readiness. Each callback is forwarded together with the listener to a static handler on
 * MarketingCloudConfig.
 */
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

public final class MarketingCloudReadyCallback implements MarketingCloudSdk.InitializationListener, MarketingCloudSdk.WhenReadyListener {
    public final ModuleReadyListener listener;

    public MarketingCloudReadyCallback(ModuleReadyListener moduleReadyListener) {
        listener = moduleReadyListener;
    }

    @Override
    public void complete(InitializationStatus initializationStatus) {
        MarketingCloudConfig.vfX77dt6KY9w8(listener, initializationStatus);
    }

    @Override
    public void ready(MarketingCloudSdk marketingCloudSdk) {
        MarketingCloudConfig.yE4uvVG6GcDkkHDYxpNV56goWT(listener, marketingCloudSdk);
    }
}
