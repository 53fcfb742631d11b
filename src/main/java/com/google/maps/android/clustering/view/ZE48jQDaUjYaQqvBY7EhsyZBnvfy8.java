package com.google.maps.android.clustering.view;

/**
 * Runnable wrapper that asks the given ViewModifier handler to process message 1.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Runnable {

    public final DefaultClusterRenderer.ViewModifier u058O9bVCQ9;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(DefaultClusterRenderer.ViewModifier viewModifier) {
        this.u058O9bVCQ9 = viewModifier;
    }

    @Override
    public final void run() {
        int i = DefaultClusterRenderer.ViewModifier.ZM1T5huQ0HUg1MyjNMpUNnzoP;
        // Queues an empty message with what = 1, so the handler does the work on its own thread
        // rather than the caller's.
        this.u058O9bVCQ9.sendEmptyMessage(1);
    }
}
