/*
 * Notifies every listener in a list when this Runnable runs. The constructor overload sets the
 * selector. The Activity overload gives 0, which calls each element as an
 * ActivityMonitorChangedListener. The boolean overload gives 1, which calls each as a
 * SessionManagerChangedListener. Elements are cast one at a time, so a wrong element throws
 * ClassCastException after earlier listeners were already called.
 */
package session.dispatch;

import android.app.Activity;

import com.kochava.core.activity.internal.ActivityMonitorChangedListener;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.session.internal.SessionManager;
import com.kochava.tracker.session.internal.SessionManagerChangedListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class SessionListenerNotifier implements Runnable {
    public final int selector;
    public final ArrayList list;

    /**
     * The Activity is not stored. Choosing this overload only sets selector 0.
     */
    public SessionListenerNotifier(ArrayList list, Activity activity) {
        this.selector = 0;
        this.list = list;
    }

    /**
     * The flag is not stored. Choosing this overload only sets selector 1.
     */
    public SessionListenerNotifier(ArrayList list, boolean flag) {
        this.selector = 1;
        this.list = list;
    }

    @Override
    public final void run() {
        Iterator it;
        switch (selector) {
            case 0:
                // ArrayList iterators are fail-fast, so adding to or removing from the list during
                // this loop throws ConcurrentModificationException.
                it = list.iterator();
                while (it.hasNext()) {
                    ((ActivityMonitorChangedListener) it.next()).V9NTIGhHpHfIy();
                }
                return;
            // Only 0 and 1 can be set by the constructors, so this branch serves selector 1.
            default:
                ClassLoggerApi classLoggerApi = SessionManager.aEtPW0OmNPsrNMtMe2mCF44yyJ3;
                it = list.iterator();
                while (it.hasNext()) {
                    ((SessionManagerChangedListener) it.next()).Focj5l9ANOi();
                }
                return;
        }
    }
}
