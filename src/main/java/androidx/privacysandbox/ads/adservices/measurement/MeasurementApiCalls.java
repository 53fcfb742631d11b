/*
 * Static factories for measurement: builders for web source and web trigger params keyed by a
 * registration URI, a web source registration request built from a params list and a top-origin
 * URI, and a deletion request builder with no arguments. Each passes its arguments straight to the
 * platform constructor.
 */
package androidx.privacysandbox.ads.adservices.measurement;

import android.net.Uri;

import java.util.List;

public abstract class MeasurementApiCalls {
    public static void AL1LUJGtrzI2S94myj8sX1aJme() {}

    public static android.adservices.measurement.WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
        return new android.adservices.measurement.WebSourceParams.Builder(registrationUri);
    }

    public static android.adservices.measurement.WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri registrationUri) {
        return new android.adservices.measurement.WebTriggerParams.Builder(registrationUri);
    }

    public static android.adservices.measurement.WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(List webSourceParams,
            Uri topOriginUri) {
        // The list is raw-typed, so its element type is not checked at compile time.
        return new android.adservices.measurement.WebSourceRegistrationRequest.Builder(webSourceParams, topOriginUri);
    }

    public static android.adservices.measurement.DeletionRequest.Builder newDeletionRequestBuilder() {
        return new android.adservices.measurement.DeletionRequest.Builder();
    }

    public static void x49AT8m08zTErd60rs0O() {}
}
