package androidx.privacysandbox.ads.adservices.adselection;

import android.adservices.common.AdData;

/**
 * Each method touches android.adservices classes directly, so callers must only reach it where
 * those classes exist on the device.
 */
public abstract class T7LL1UKyvv1NeX0 {
    public static void AL1LUJGtrzI2S94myj8sX1aJme(Object manager) {
        android.adservices.adselection.AdSelectionManager adSelectionManager = (android.adservices.adselection.AdSelectionManager) manager;
    }

    public static void WiXGrv4lVsuR1Aq() {}

    public static AdData.Builder c1QaiYbUkRCjHjeOo() {
        return new AdData.Builder();
    }

    public static android.adservices.adselection.AdSelectionConfig.Builder fNoj3vpHUV40WBL() {
        return new android.adservices.adselection.AdSelectionConfig.Builder();
    }

    /**
     * Builds the request from both an id and a config. The sibling class has an id-only form.
     */
    public static android.adservices.adselection.ReportImpressionRequest s40xRmw7gvMGsPFp8Jq6S(long adSelectionId,
            android.adservices.adselection.AdSelectionConfig adSelectionConfig) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
