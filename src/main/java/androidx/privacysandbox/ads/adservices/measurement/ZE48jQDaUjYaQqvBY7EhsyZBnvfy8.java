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

public abstract class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 {
    public static GetTopicsRequest.Builder Ipn2hnVuu7KSK1WAJh1() {
        return new GetTopicsRequest.Builder();
    }

    public static void UFn54XdEAD1sPJyxZF(EditText view) {
        view.setIsHandwritingDelegate(true);
    }

    public static ActivityOptions Ug0RuFzXHP8YRowYkRKkJc(ActivityOptions options) {
        // Returns whatever the setter returns, so the call can be chained.
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void WiXGrv4lVsuR1Aq(Context context, Intent intent, Bundle options) {
        // A null receiver permission means receivers need no permission. The options bundle is
        // sent with the broadcast.
        context.sendBroadcast(intent, null, options);
    }

    public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder ZM1T5huQ0HUg1MyjNMpUNnzoP(List webTriggerParams,
            Uri destination) {
        return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(webTriggerParams, destination);
    }

    public static void bSGeyAwD4aI4vrZzB4gzWMvD06s() {}

    public static BroadcastOptions c1QaiYbUkRCjHjeOo(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void cMThZWjFTsaUoxeMYROi3FCNH8byZ(SearchBar searchBar, float left, float right) {
        // Only the left and right offsets are set. Top and bottom are always 0.
        searchBar.setHandwritingBoundsOffsets(left, 0.0F, right, 0.0F);
    }

    public static void f05boLzqBIbQkDJkRPnOAokqj3() {}
}
