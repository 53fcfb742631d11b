/*
 * Passes each inset dispatch to one DataBindingAdapters helper picked by the index fixed at
 * construction, and returns that helper's result. The helper gets the stored view, the view
 * receiving the insets, and the insets. Indexes 0 to 5 select top, bottom, start, end, horizontal
 * and vertical. Any other value, such as 6 or -1, applies all insets.
 */
package com.fenbenix.utils.binding;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int index;
    public final View view;
    public WindowInsetsListener(View view, int index) {
        this.index = index;
        this.view = view;
    }
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        switch(this.index) {
            case 0:
                return DataBindingAdapters.applyTopInset(this.view, v, insets);
            case 1:
                return DataBindingAdapters.applyBottomInset(this.view, v, insets);
            case 2:
                return DataBindingAdapters.applyStartInset(this.view, v, insets);
            case 3:
                return DataBindingAdapters.applyEndInset(this.view, v, insets);
            case 4:
                return DataBindingAdapters.applyHorizontalInset(this.view, v, insets);
            case 5:
                return DataBindingAdapters.applyVerticalInset(this.view, v, insets);
            default:
                return DataBindingAdapters.applyAllInsets(this.view, v, insets);
        }
    }
}
