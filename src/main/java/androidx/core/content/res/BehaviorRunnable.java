/*
 * A Runnable that, when run, passes the stored int to one of three static calls on the stored
 * receiver, picked by the type code.
 */
package androidx.core.content.res;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.fenbenix.utils.binding.DataBindingAdapters;

public final class BehaviorRunnable implements Runnable {
    public final Object receiver;
    public final int value;
    public final int type;

    /**
     * Arguments are receiver, value, then type code; the receiver must match the class cast for
     * that code or run throws ClassCastException.
     */
    public BehaviorRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.receiver = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ResourcesCompat.FontCallback.notifyFailed((ResourcesCompat.FontCallback) this.receiver, this.value);
                return;
            case 1:
                SideSheetBehavior.setStateDeferred((SideSheetBehavior) this.receiver, this.value);
                return;
            default:
                DataBindingAdapters.setBottomSheetState((BottomSheetBehavior) this.receiver, this.value);
                return;
        }
    }
}
