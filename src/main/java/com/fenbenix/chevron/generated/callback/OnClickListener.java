/*
 * Turns a View click into a position-based callback. Each instance binds one Listener to one fixed
 * position, so any click it receives reports that stored index, whichever view was clicked.
 */
package com.fenbenix.chevron.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int position;

    public interface Listener {
        void onItemClick(int position);
    }

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View callbackArg) {
        listener.onItemClick(position);
    }
}
