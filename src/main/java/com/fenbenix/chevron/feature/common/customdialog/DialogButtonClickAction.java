/*
 * Runs when a custom dialog button is clicked. It calls the optional click callback, then
 * dismisses the dialog if one is shown, then records the click with the button's label and the
 * builder's analytics tag. The id only sets the click type that is recorded.
 */
package com.fenbenix.chevron.feature.common.customdialog;

import android.app.Dialog;

import com.fenbenix.chevron.anal.AnalyticsHelper;
import com.fenbenix.core.utils.CoreAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonClickAction implements Function0 {
    /**
     * 0 records the click as BUTTON; any other value records it as IN_PAGE.
     */
    public final int id;
    /**
     * May be null, in which case the click only dismisses the dialog and is tracked.
     */
    public final Function0 onClick;
    public final CustomStyledDialog dialog;
    public final CustomStyledDialog.Builder builder;
    /**
     * Passed to the builder's getButtonLabel, so it must be an index the builder can resolve to a
     * label.
     */
    public final int buttonIndex;

    public DialogButtonClickAction(Function0 function, CustomStyledDialog dialog,
            CustomStyledDialog.Builder builder, int buttonIndex, int id) {
        this.id = id;
        onClick = function;
        this.dialog = dialog;
        this.builder = builder;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final Object invoke() {
        // both variants run the callback, dismiss the dialog and report the click; only the click type differs
        switch (id) {
            case 0:
                {
                    // The callback runs first, so if it throws, the dialog stays open and no click
                    // is recorded.
                    Function0 onClick = this.onClick;
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    CustomStyledDialog dialog = this.dialog;
                    Dialog dialog1 = dialog.getDialog();
                    // A null dialog skips only the dismissal; the click is still tracked below.
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    AnalyticsHelper helper = dialog.getAnalyticsHelper();
                    CoreAnalytics.ClickType type = CoreAnalytics.ClickType.BUTTON;
                    int buttonIndex = this.buttonIndex;
                    CustomStyledDialog.Builder builder = this.builder;
                    helper.trackClick(type, builder.getButtonLabel(buttonIndex), builder.analyticsTag);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 onClick = this.onClick;
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    CustomStyledDialog dialog = this.dialog;
                    Dialog dialog1 = dialog.getDialog();
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                    AnalyticsHelper helper = dialog.getAnalyticsHelper();
                    // The same steps as case 0; only this click type differs.
                    CoreAnalytics.ClickType type = CoreAnalytics.ClickType.IN_PAGE;
                    int buttonIndex = this.buttonIndex;
                    CustomStyledDialog.Builder builder = this.builder;
                    helper.trackClick(type, builder.getButtonLabel(buttonIndex), builder.analyticsTag);
                    return Unit.INSTANCE;
                }
        }
    }
}
