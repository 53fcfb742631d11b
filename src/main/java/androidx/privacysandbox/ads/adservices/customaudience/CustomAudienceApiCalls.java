/*
 * Creates a platform builder for a request that fetches a custom audience from the given URI and
 * joins it, leaving other fields to be set on the builder.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.net.Uri;

public abstract class CustomAudienceApiCalls {
    public static void X3kl6BexQord918Kt8umrl() {}

    public static android.adservices.customaudience.FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinCustomAudienceRequestBuilder(Uri fetchUri) {
        return new android.adservices.customaudience.FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }
}
