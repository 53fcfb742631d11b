/*
 * Handles two click actions for LogoutScreen, chosen by kind: kind 0 starts logging out, and any
 * other kind returns to the root screen.
 */
package com.fenbenix.chevron.car.screens;

import androidx.car.app.model.OnClickListener;

public final class LogoutClickListener implements OnClickListener {
    /**
     * 0 selects logout; every other value selects popToRoot2.
     */
    public final int kind;
    public final LogoutScreen screen;

    public LogoutClickListener(LogoutScreen logoutScreen, int kind) {
        this.kind = kind;
        this.screen = logoutScreen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        switch (this.kind) {
            case 0:
                LogoutScreen logoutScreen = this.screen;
                logoutScreen.setContentDirty(true);
                // logOut takes a continuation, so it is started inside the screen's coroutine
                // scope instead of being called directly.
                logoutScreen.launchInScope((scope, continuation) -> logoutScreen.logOut(continuation));
                return;
            default:
                this.screen.popToRoot2();
                return;
        }
    }
}
