/*
 * Static helpers return Android BlendMode constants, read edge values from Insets, write a
 * window's display-cutout mode and cast an object to OnBackInvokedDispatcher. Instances act as a
 * Firebase component factory that delegates to the performance registrar. They also act as a
 * car-app host call, which passes the given host binder to one of several calls chosen by
 * selector. As a network validation listener, they turn only the success flag into a result.
 */
package bridge;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.os.RemoteException;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.HostCall;
import androidx.car.app.IAppHost;
import androidx.car.app.ICarHost;
import androidx.car.app.constraints.IConstraintHost;
import androidx.car.app.hardware.common.CarHardwareHostDispatcher;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.NavigationManager;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkValidateListener;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.tracker.deeplinks.internal.JobProcessStandardDeeplink;

/**
 * This class fills three callback roles. The create method ignores selector, and only dispatch
 * branches on it.
 */
public final class ApolloExceptionMapper implements ComponentFactory, NetworkValidateListener, HostCall {
    /**
     * Set once at construction and read only by dispatch.
     */
    public final int selector;

    public ApolloExceptionMapper(int selector) {
        this.selector = selector;
    }

    /**
     * BlendMode and Insets exist only from API level 29, and OnBackInvokedDispatcher only from 33,
     * so callers must check the SDK version before using these helpers.
     */
    public static BlendMode hueBlendMode() {
        return BlendMode.HUE;
    }

    /**
     * Writing the field alone changes nothing on screen. The params take effect only once they are
     * applied to the window again.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * Insets edges are in pixels. All four getters read one field each.
     */
    public static int getInsetTop(Insets insets) {
        return insets.top;
    }

    /**
     * A non-matching object throws ClassCastException, and null passes through as null.
     */
    public static OnBackInvokedDispatcher toBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    public static BlendMode srcBlendMode() {
        return BlendMode.SRC;
    }

    public static BlendMode hardLightBlendMode() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode dstAtopBlendMode() {
        return BlendMode.DST_ATOP;
    }

    public static BlendMode exclusionBlendMode() {
        return BlendMode.EXCLUSION;
    }

    public static int getInsetRight(Insets insets) {
        return insets.right;
    }

    public static BlendMode colorBurnBlendMode() {
        return BlendMode.COLOR_BURN;
    }

    public static BlendMode srcOverBlendMode() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode colorBlendMode() {
        return BlendMode.COLOR;
    }

    public static BlendMode multiplyBlendMode() {
        return BlendMode.MULTIPLY;
    }

    public static BlendMode saturationBlendMode() {
        return BlendMode.SATURATION;
    }

    public static int getInsetLeft(Insets insets) {
        return insets.left;
    }

    public static BlendMode clearBlendMode() {
        return BlendMode.CLEAR;
    }

    public static int getInsetBottom(Insets insets) {
        return insets.bottom;
    }

    public static BlendMode luminosityBlendMode() {
        return BlendMode.LUMINOSITY;
    }

    public static BlendMode differenceBlendMode() {
        return BlendMode.DIFFERENCE;
    }

    public static BlendMode softLightBlendMode() {
        return BlendMode.SOFT_LIGHT;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container is passed on unchanged, and the component returned is whatever the
        // registrar builds.
        return FirebasePerfRegistrar.i02IFpfWzi4g4f8nQ(componentContainer);
    }

    @Override
    public final Object dispatch(Object obj) throws RemoteException {
        // The selector decides which host interface obj is cast to. Selectors 9 to 13 each map to one
        // call, and any other value, 0 included, treats obj as a navigation host. If obj does not
        // match the branch, the cast throws ClassCastException.
        switch (this.selector) {
            case 9:
                return AppManager.lambda$invalidate$1((IAppHost) obj);
            case 10:
                return CarContext.lambda$finishCarApp$2((ICarHost) obj);
            case 11:
                // The boolean is autoboxed, so callers receive a Boolean object.
                return ((IConstraintHost) obj).isAppDrivenRefreshEnabled();
            case 12:
                return CarHardwareHostDispatcher.V9NTIGhHpHfIy((ICarHost) obj);
            case 13:
                return NavigationManager.yKTFX3r5ILcZbsNCn4MUds((INavigationHost) obj);
            default:
                return NavigationManager.i02IFpfWzi4g4f8nQ((INavigationHost) obj);
        }
    }

    @Override
    public final NetworkValidateResult yKTFX3r5ILcZbsNCn4MUds(int statusCode, boolean success, JsonElementApi jsonElementApi) {
        ClassLoggerApi classLoggerApi = JobProcessStandardDeeplink.dw8vhTExwZpKvh71EA0;
        return !success ? new NetworkValidateResult(false, false, 0L) : new NetworkValidateResult(true, false, 0L);
    }
}
