/*
 * Handles two SignInScreen buttons, chosen by kind: 0 finishes the screen, and any other value
 * submits the screen's current inputText.
 */
package com.fenbenix.chevron.car.screens;

import androidx.car.app.model.OnClickListener;

public final class SignInClickListener implements OnClickListener {
    public final int kind;
    public final SignInScreen screen;

    public SignInClickListener(SignInScreen signInScreen, int i) {
        this.kind = i;
        this.screen = signInScreen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        switch (this.kind) {
            case 0:
                this.screen.finish();
                return;
            default:
                SignInScreen signInScreen = this.screen;
                // inputText is read when the click happens, so whatever has been typed by then is
                // what gets submitted.
                signInScreen.submitInput(signInScreen.inputText);
                return;
        }
    }
}
