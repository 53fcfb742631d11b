/*
 * Turns a click into a UI event, with value 1 when a checkable view held by the w instance is
 * checked and 0 otherwise, and passes it to the listener read from that same instance. The int
 * given to the constructor picks the branch. Case 0 reads one view, builds event 15 and sends it
 * twice, the second time tagged "iab". Any other value reads a second view, builds event 16 and
 * sends it once. When the listener is null, that send is skipped and an error is logged.
 */
package com.lansano.otpublishers.headless.UI.fragment;

import android.view.View;

import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Internal.Event.b;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class IabToggleClickListener implements View.OnClickListener {
    public final int eventType;
    public final w fragment;

    /**
     * n only picks the branch in onClick, so any value other than 0 gives the single-send branch.
     */
    public IabToggleClickListener(w object, int n) {
        this.eventType = n;
        this.fragment = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.eventType) {
            case 0: {
                w consentFragment = this.fragment;
                b event = new b(15);
                event.yE4uvVG6GcDkkHDYxpNV56goWT = consentFragment.GAHvxjML8RoCDuK;
                // Maps the checked state to an int, e.g. a checked view sends 1 and an unchecked
                // one sends 0.
                event.fNoj3vpHUV40WBL = consentFragment.qiWTnI5VYG7zfKFpNHRaCI9.isChecked() ? 1 : 0;
                a_2 listener = consentFragment.SwP3IRQxfBBG;
                if (listener != null) {
                    listener.vfX77dt6KY9w8(event);
                } else {
                    OTLogger.fNoj3vpHUV40WBL("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // The same event is sent a second time, tagged as an IAB event
                event.fxriMANXs7IXNuU21nmDHlWY = "iab";
                // The listener field is read again before the second send, so a null listener logs
                // the error twice, once for each send.
                a_2 iabListener = consentFragment.SwP3IRQxfBBG;
                if (iabListener != null) {
                    iabListener.vfX77dt6KY9w8(event);
                } else {
                    OTLogger.fNoj3vpHUV40WBL("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                return;
            }
            // Every eventType other than 0 lands here; it reads the other checkable view and sends
            // once, with no "iab" tag.
            default: {
                w consentFragment = this.fragment;
                b event = new b(16);
                event.yE4uvVG6GcDkkHDYxpNV56goWT = consentFragment.GAHvxjML8RoCDuK;
                event.fNoj3vpHUV40WBL = consentFragment.pjRgG3ZQDaw.isChecked() ? 1 : 0;
                a_2 listener = consentFragment.SwP3IRQxfBBG;
                if (listener != null) {
                    listener.vfX77dt6KY9w8(event);
                } else {
                    OTLogger.fNoj3vpHUV40WBL("OneTrust", 6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                return;
            }
        }
    }
}
