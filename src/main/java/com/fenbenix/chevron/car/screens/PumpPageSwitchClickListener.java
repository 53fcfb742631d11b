/*
 * Handles the previous and next page buttons of SelectPumpPageScreen. Each click stores a
 * SwitchPage result for the neighbouring page number and then finishes the screen.
 */
package com.fenbenix.chevron.car.screens;

import androidx.car.app.model.OnClickListener;

import com.fenbenix.chevron.car.base.BaseChevronCarScreen;

public final class PumpPageSwitchClickListener implements OnClickListener {
    /**
     * 0 moves back one page; any other value moves forward one.
     */
    public final int kind;
    public final SelectPumpPageScreen screen;

    public PumpPageSwitchClickListener(SelectPumpPageScreen selectPumpPageScreen, int kind) {
        this.kind = kind;
        this.screen = selectPumpPageScreen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        switch (this.kind) {
            case 0:
                SelectPumpPageScreen selectPumpPageScreen = this.screen;
                // From page 3, kind 0 yields SwitchPage(2) and any other kind yields
                // SwitchPage(4); no page bound is checked here.
                this.screen.setResult(new PumpPageResult.SwitchPage(selectPumpPageScreen.getPageNumber() - 1));
                // The result is set before finishing, so it is already in place when the screen is
                // removed.
                BaseChevronCarScreen.Companion.finishScreen(this.screen);
                return;
            default:
                SelectPumpPageScreen screen = this.screen;
                this.screen.setResult(new PumpPageResult.SwitchPage(screen.getPageNumber() + 1));
                BaseChevronCarScreen.Companion.finishScreen(this.screen);
                return;
        }
    }
}
