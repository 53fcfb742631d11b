/*
 * Static factories that each construct one Android ad services builder or request, for ad counter
 * histograms, ad filters, frequency caps, impression and event reporting, and persisting selection
 * results. Each factory passes its arguments in the same order to the platform constructor and
 * returns the new object. Callers set any further fields on the returned builder and call build
 * themselves.
 */
package androidx.privacysandbox.ads.adservices.adselection;

import android.adservices.common.AdFilters;
import android.adservices.common.AdTechIdentifier;
import android.adservices.common.FrequencyCapFilters;
import android.adservices.common.KeyedFrequencyCap;

import java.time.Duration;

public abstract class AdFilteringAndReportingApiCalls {
    public static android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder newUpdateAdCounterHistogramRequestBuilder(long adSelectionId,
            int adEventType, AdTechIdentifier callerAdTech) {
        // The id, event type and caller ad tech are fixed when the builder is constructed, and
        // nothing is checked here.
        return new android.adservices.adselection.UpdateAdCounterHistogramRequest.Builder(adSelectionId, adEventType,
                callerAdTech);
    }

    public static AdFilters.Builder newAdFiltersBuilder() {
        return new AdFilters.Builder();
    }

    public static void WiXGrv4lVsuR1Aq() {}

    /**
     * Id-only form. AdSelectionApiCalls builds the same request with a selection config as well.
     */
    public static android.adservices.adselection.ReportImpressionRequest newReportImpressionRequest(long adSelectionId) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId);
    }

    public static void YqT6XzSCC5S6IY2jKsas5() {}

    public static void aKY85VRAyGuvW4nYHw() {}

    public static KeyedFrequencyCap.Builder newKeyedFrequencyCapBuilder(int adCounterKey, int maxCount,
            Duration interval) {
        // The Duration is handed over as is and is not converted to another unit.
        return new KeyedFrequencyCap.Builder(adCounterKey, maxCount, interval);
    }

    public static android.adservices.adselection.ReportEventRequest.Builder newReportEventRequestBuilder(long adSelectionId,
            String eventKey, String eventData, int reportingDestinations) {
        // reportingDestinations is passed as the raw int, so combining destination values is left
        // to the caller.
        return new android.adservices.adselection.ReportEventRequest.Builder(adSelectionId, eventKey, eventData,
                reportingDestinations);
    }

    public static FrequencyCapFilters.Builder newFrequencyCapFiltersBuilder() {
        return new FrequencyCapFilters.Builder();
    }

    public static android.adservices.adselection.PersistAdSelectionResultRequest.Builder newPersistAdSelectionResultRequestBuilder() {
        // Takes no arguments, so the selection id and every other field are left for the caller to
        // set on the returned builder.
        return new android.adservices.adselection.PersistAdSelectionResultRequest.Builder();
    }
}
