package androidx.privacysandbox.ads.adservices.common;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;

/**
 * Each factory returns a new, empty builder from android.adservices.customaudience. The caller
 * must set every field before building.
 */
public abstract class T7LL1UKyvv1NeX0 {
    public static TrustedBiddingData.Builder bSGeyAwD4aI4vrZzB4gzWMvD06s() {
        return new TrustedBiddingData.Builder();
    }

    public static LeaveCustomAudienceRequest.Builder c1QaiYbUkRCjHjeOo() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static JoinCustomAudienceRequest.Builder rEUgtDafOu() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static CustomAudience.Builder yE4uvVG6GcDkkHDYxpNV56goWT() {
        return new CustomAudience.Builder();
    }
}
