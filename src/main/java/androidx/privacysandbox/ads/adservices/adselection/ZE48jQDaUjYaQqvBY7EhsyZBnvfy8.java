package androidx.privacysandbox.ads.adservices.adselection;

import android.adservices.common.AdFilters;
import android.adservices.common.AdTechIdentifier;
import android.adservices.common.FrequencyCapFilters;
import android.adservices.common.KeyedFrequencyCap;

import java.time.Duration;

/**
 * Thin static wrappers around android.adservices constructors. They add no checks, so argument
 * validation is left to the platform builders.
 */
public abstract class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 {
    /**
     * The arguments go to the builder constructor in the same order they are received.
     */
    public static android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder IPgOyLkj620vSU7(long adSelectionId,
            int adEventType, AdTechIdentifier callerAdTech) {
        return new android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder(adSelectionId, adEventType,
                callerAdTech);
    }

    public static AdFilters.Builder Ug0RuFzXHP8YRowYkRKkJc() {
        return new AdFilters.Builder();
    }

    public static void WiXGrv4lVsuR1Aq() {}

    /**
     * Id-only form. The other class builds the same request with a selection config as well.
     */
    public static android.adservices.adselection.ReportImpressionRequest X3kl6BexQord918Kt8umrl(long adSelectionId) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId);
    }

    public static void YqT6XzSCC5S6IY2jKsas5() {}

    public static void aKY85VRAyGuvW4nYHw() {}

    /**
     * adCounterKey, maxCount and interval are passed unchanged, so any limits on them come from
     * KeyedFrequencyCap.Builder.
     */
    public static KeyedFrequencyCap.Builder bSGeyAwD4aI4vrZzB4gzWMvD06s(int adCounterKey, int maxCount,
            Duration interval) {
        return new KeyedFrequencyCap.Builder(adCounterKey, maxCount, interval);
    }

    /**
     * reportingDestinations is passed straight through as an int.
     */
    public static android.adservices.adselection.ReportEventRequest.Builder fxriMANXs7IXNuU21nmDHlWY(long adSelectionId,
            String eventKey, String eventData, int reportingDestinations) {
        return new android.adservices.adselection.ReportEventRequest.Builder(adSelectionId, eventKey, eventData,
                reportingDestinations);
    }

    public static FrequencyCapFilters.Builder u39yuzDNYz2PoYzZJ1gTSAl1X4XC() {
        return new FrequencyCapFilters.Builder();
    }

    public static android.adservices.adselection.PersistAdSelectionResultRequest.Builder vfX77dt6KY9w8() {
        return new android.adservices.adselection.PersistAdSelectionResultRequest.Builder();
    }
}
