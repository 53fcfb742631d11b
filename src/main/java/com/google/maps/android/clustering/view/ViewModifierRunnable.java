/*
 * Wraps a DefaultClusterRenderer.ViewModifier so that running it sends that modifier an empty
 * message with code 1, letting the request be passed around and scheduled as a plain Runnable.
 */
package com.google.maps.android.clustering.view;

public final class ViewModifierRunnable implements Runnable {

    public final DefaultClusterRenderer.ViewModifier viewModifier;

    public ViewModifierRunnable(DefaultClusterRenderer.ViewModifier viewModifier) {
        this.viewModifier = viewModifier;
    }

    @Override
    public final void run() {
        int i = DefaultClusterRenderer.ViewModifier.ZM1T5huQ0HUg1MyjNMpUNnzoP;
        this.viewModifier.sendEmptyMessage(1);
    }
}
