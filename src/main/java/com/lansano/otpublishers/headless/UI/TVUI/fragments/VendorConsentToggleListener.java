/*
 * Toggle listener that stores a vendor's consent or legitimate-interest choice in the owning
 * fragment's view model and, when that fragment enables it, reports the change as a UI event. Mode
 * 0 handles consent: it calls updateVendorConsent and sends event type 15 when
 * consentEventsEnabled is set. Any other mode handles legitimate interest: it calls
 * updateVendorLegitInterest and sends type 16 when legitEventsEnabled is set. In both paths the
 * view model is updated before any event is built, so a missing event listener only loses the
 * callback, which is logged at level 6.
 */
package com.lansano.otpublishers.headless.UI.TVUI.fragments;

import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Event.UiEventData;
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class VendorConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final VendorListFragment owner;

    public VendorConsentToggleListener(VendorListFragment vendorListFragment, int i) {
        this.mode = i;
        this.owner = vendorListFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                VendorListFragment vendorListFragment = this.owner;
                // The id is trimmed so that whitespace around the JSON value is not passed to the
                // view model or the event.
                String trim = vendorListFragment.vendorJson.optString("id").trim();
                vendorListFragment.vendorViewModel.updateVendorConsent(trim, z);
                if (vendorListFragment.consentEventsEnabled) {
                    UiEventData uiEventData = new UiEventData(15);
                    uiEventData.owner = trim;
                    // The new checked state becomes 1 or 0; for example, switching the toggle off
                    // sends type 15 with value 0 and owner set to the vendor id.
                    uiEventData.value = z ? 1 : 0;
                    UiEventListener uiEventListener = vendorListFragment.uiEventListener;
                    if (uiEventListener != null) {
                        uiEventListener.onEvent(uiEventData);
                    } else {
                        OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                }
                vendorListFragment.listAdapter.getClass();
                return;
            default:
                VendorListFragment vendorListFragment2 = this.owner;
                String trim2 = vendorListFragment2.vendorJson.optString("id").trim();
                // Same flow as consent, but it writes the legitimate-interest state and is gated
                // by its own flag.
                vendorListFragment2.vendorViewModel.updateVendorLegitInterest(trim2, z);
                if (vendorListFragment2.legitEventsEnabled) {
                    UiEventData uiEventData2 = new UiEventData(16);
                    uiEventData2.owner = trim2;
                    uiEventData2.value = z ? 1 : 0;
                    UiEventListener uiEventListener2 = vendorListFragment2.uiEventListener;
                    if (uiEventListener2 != null) {
                        uiEventListener2.onEvent(uiEventData2);
                        return;
                    } else {
                        OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                        return;
                    }
                }
                return;
        }
    }
}
