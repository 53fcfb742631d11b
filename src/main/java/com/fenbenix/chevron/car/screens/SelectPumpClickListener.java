/*
 * Forwards a pump click to SelectPumpScreen.switchPage, passing the index and check-in result
 * captured when the listener was built.
 */
package com.fenbenix.chevron.car.screens;

import androidx.car.app.model.OnClickListener;

import com.fenbenix.chevron.model.CheckInResult;

public final class SelectPumpClickListener implements OnClickListener {
    public final SelectPumpScreen screen;
    public final int pumpIndex;
    public final CheckInResult checkInResult;

    /**
     * The parameters come in a different order from the fields: the index first, then the screen,
     * then the check-in result.
     */
    public SelectPumpClickListener(int pumpIndex, SelectPumpScreen selectPumpScreen, CheckInResult checkInResult) {
        this.screen = selectPumpScreen;
        this.pumpIndex = pumpIndex;
        this.checkInResult = checkInResult;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        this.screen.switchPage(this.pumpIndex, this.checkInResult);
    }
}
