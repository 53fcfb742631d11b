package session.dispatch;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.material.internal.ViewUtils;
import com.kochava.core.activity.internal.ActivityMonitorChangedListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * How payload is cast depends on selector. It is an ArrayList of ActivityMonitorChangedListener for 0,
 * an EventDispatcher for 1 and a View for any other value. A mismatch throws ClassCastException.
 */
public final class ListenerDispatchTask implements Runnable {
    public final int selector;
    public final boolean flag;
    public final Object payload;

    public ListenerDispatchTask(int selector, Object payload, boolean flag) {
        this.selector = selector;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                Iterator it = ((ArrayList) payload).iterator();
                // Every listener gets the same flag, in list order.
                while (it.hasNext()) {
                    ((ActivityMonitorChangedListener) it.next()).i02IFpfWzi4g4f8nQ(flag);
                }
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.i02IFpfWzi4g4f8nQ((AudioRendererEventListener.EventDispatcher) payload, flag);
                return;
            default:
                ViewUtils.i02IFpfWzi4g4f8nQ((View) payload, flag);
                return;
        }
    }
}
