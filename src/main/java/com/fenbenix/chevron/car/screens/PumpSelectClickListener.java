/*
 * Reports the pump chosen on a SelectPumpPageScreen: a click stores a PumpSelected result carrying
 * this listener's pumpIndex, then finishes the screen.
 */
package com.fenbenix.chevron.car.screens;

import androidx.car.app.model.OnClickListener;

import com.fenbenix.chevron.car.base.BaseChevronCarScreen;

public final class PumpSelectClickListener implements OnClickListener {
    public final SelectPumpPageScreen screen;
    /**
     * This value is fixed at construction, so each pump button needs its own listener.
     */
    public final int pumpIndex;

    public PumpSelectClickListener(SelectPumpPageScreen selectPumpPageScreen, int pumpIndex) {
        this.screen = selectPumpPageScreen;
        this.pumpIndex = pumpIndex;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        PumpPageResult.PumpSelected selected = new PumpPageResult.PumpSelected(this.pumpIndex);
        SelectPumpPageScreen selectPumpPageScreen = this.screen;
        selectPumpPageScreen.setResult(selected);
        BaseChevronCarScreen.Companion.finishScreen(selectPumpPageScreen);
    }
}
