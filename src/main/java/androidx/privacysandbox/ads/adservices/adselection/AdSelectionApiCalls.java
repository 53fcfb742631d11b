/*
 * Static factories for ad selection: new AdData and AdSelectionConfig builders, and an impression
 * report request built from a selection id together with a config.
 */
package androidx.privacysandbox.ads.adservices.adselection;

import android.adservices.common.AdData;

public abstract class AdSelectionApiCalls {
    public static void castToAdSelectionManager(Object manager) {
        android.adservices.adselection.AdSelectionManager adSelectionManager = (android.adservices.adselection.AdSelectionManager) manager;
    }

    public static void WiXGrv4lVsuR1Aq() {}

    public static AdData.Builder newAdDataBuilder() {
        // Returns a builder with nothing set, so all fields are left to the caller before build.
        return new AdData.Builder();
    }

    public static android.adservices.adselection.AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new android.adservices.adselection.AdSelectionConfig.Builder();
    }

    /**
     * Builds the request from both an id and a config. AdFilteringAndReportingApiCalls has an id-only form.
     */
    public static android.adservices.adselection.ReportImpressionRequest newReportImpressionRequest(long adSelectionId,
            android.adservices.adselection.AdSelectionConfig adSelectionConfig) {
        // Both arguments go straight to the platform constructor with no checks here.
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
