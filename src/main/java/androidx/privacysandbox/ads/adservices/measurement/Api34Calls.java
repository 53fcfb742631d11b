/*
 * Groups small calls to platform methods at API level 34: a topics request builder, a web trigger
 * registration builder, handwriting delegation and bounds, background activity start for pending
 * intents, and broadcast options. Each method makes one platform call with fixed or forwarded
 * arguments and returns that call's result where it has one.
 */
package androidx.privacysandbox.ads.adservices.measurement;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

import java.util.List;

public abstract class Api34Calls {
    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void setIsHandwritingDelegate(EditText view) {
        // Marks the field as a handwriting delegate, which can take handwriting input that started
        // on another view.
        view.setIsHandwritingDelegate(true);
    }

    public static ActivityOptions allowPendingIntentBackgroundActivityStart(ActivityOptions options) {
        // Returns the object the setter gives back, so calls can chain.
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null permission means receivers need no permission, and the bundle carries the
        // broadcast options.
        context.sendBroadcast(intent, null, options);
    }

    public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List webTriggerParams,
            Uri destination) {
        return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(webTriggerParams, destination);
    }

    public static void bSGeyAwD4aI4vrZzB4gzWMvD06s() {}

    public static BroadcastOptions setShareIdentityEnabled(BroadcastOptions options) {
        // Turns identity sharing on so receivers can see who sent the broadcast.
        return options.setShareIdentityEnabled(true);
    }

    public static void setHandwritingBoundsOffsets(SearchBar searchBar, float left, float right) {
        // Top and bottom are passed as zero, so only the horizontal extent of the handwriting area
        // changes.
        searchBar.setHandwritingBoundsOffsets(left, 0.0F, right, 0.0F);
    }

    public static void f05boLzqBIbQkDJkRPnOAokqj3() {}
}
