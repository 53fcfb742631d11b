/*
 * Forwards the map's my-location button click to a callback read from a mutable property.
 */
package com.google.maps.android.compose;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KMutableProperty0;

public final class MyLocationButtonClickListener implements GoogleMap.OnMyLocationButtonClickListener {

    public final KMutableProperty0 callbackProperty;

    public MyLocationButtonClickListener(KMutableProperty0 kMutableProperty0) {
        this.callbackProperty = kMutableProperty0;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener
    public final boolean onMyLocationButtonClick() {
        // The property is read on every click, so a replaced callback takes effect without
        // re-registering; a null callback yields false, letting the map run its default camera
        // move to the user's location.
        Function0 function0 = (Function0) this.callbackProperty.invoke();
        return function0 != null && ((Boolean) function0.invoke()).booleanValue();
    }
}
