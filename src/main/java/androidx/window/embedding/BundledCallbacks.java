/*
 * Groups many unrelated single-method callbacks for several libraries in one class, and each
 * interface method has its own body. The only state is the int selector, set once in the
 * constructor. Four methods (then, create with a ComponentContainer, extract and the Object form
 * of apply) switch on the selector to choose their behaviour. The other methods ignore it. The
 * static helpers only cast or return a class literal and do not use an instance.
 */
package androidx.window.embedding;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.ImageDecoder;
import android.text.Editable;
import android.view.WindowMetrics;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import coil.EventListener;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

public final class BundledCallbacks implements Function, EventListener.Factory, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, com.google.common.base.Function, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, OnFailureListener, Transformer, ComponentFactory, SuccessContinuation, FirebaseAppLifecycleListener {
    // Selects which of the bundled operations this instance performs.
    public final int selector;

    /**
     * The selector is not checked here; a value that matches no case falls into each switch's
     * default branch.
     */
    public BundledCallbacks(int i) {
        this.selector = i;
    }

    /**
     * Both cast helpers throw ClassCastException for an object of another type; null passes
     * through unchanged.
     */
    public static ApplicationExitInfo asApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static ImageDecoder.Source asImageDecoderSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    public static Class windowMetricsClass() {
        return WindowMetrics.class;
    }

    /**
     * Intentionally empty: the scheduling outcome, including any exception, is discarded.
     */
    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
    }

    /**
     * Does nothing with the provider, so a deferred dependency that arrives later is ignored.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
    }

    /**
     * Does not rethrow; the failure is only passed to the logger with a fixed message.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        Logger.i02IFpfWzi4g4f8nQ.kZDwBPcSM1QPWcFcEELASOT("Error fetching settings.", exc);
    }

    /**
     * Both branches discard the value and return an already-completed Task whose result is null.
     * Selector 26 expects a ConfigContainer and any other selector expects a FetchResponse; a
     * mismatched type throws ClassCastException before any Task exists.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        switch (this.selector) {
            case 26:
                {
                    ConfigContainer configContainer = (ConfigContainer) obj;
                    return Tasks.forResult(null);
                }
            default:
                {
                    ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                    return Tasks.forResult(null);
                }
        }
    }

    /**
     * Returns the same static EventListener instance on every call rather than a new one.
     */
    @Override // coil.EventListener.Factory
    public EventListener create() {
        return EventListener.i02IFpfWzi4g4f8nQ;
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        return TextInputLayout.kZDwBPcSM1QPWcFcEELASOT(editable);
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged, with no filtering or wrapping.
        return componentRegistrar.getComponents();
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Selector 24 builds the component through FirebaseInstallationsRegistrar; every other
        // selector goes to FirebaseSessionsRegistrar.
        switch (this.selector) {
            case 24:
                return FirebaseInstallationsRegistrar.i02IFpfWzi4g4f8nQ(componentContainer);
            default:
                return FirebaseSessionsRegistrar.V9NTIGhHpHfIy(componentContainer);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Context context) {
        // Each branch returns a String and never null: a missing value becomes the empty string.
        switch (this.selector) {
            case 16:
                // Selectors 16 and 17 return the target and minimum SDK as decimal text, for
                // example 34 becomes "34".
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 17:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            case 18:
                // Features are checked in a fixed order (television, watch, automotive, embedded)
                // and the first match wins. A device that reports both television and watch
                // therefore yields "tv". A device that matches none yields "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default:
                // getInstallerPackageName returns null when no installer is recorded, and that
                // case gives "". A non-null name is passed through the FirebaseCommonRegistrar
                // helper.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.i02IFpfWzi4g4f8nQ(installerPackageName) : "";
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.i02IFpfWzi4g4f8nQ(cornerSize);
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Only selectors 3, 5, 13, 14, 15 and 23 have their own branches; any other value reaches
        // the PerfMetric default.
        switch (this.selector) {
            case 3:
                return WorkSpec.i02IFpfWzi4g4f8nQ((List) obj);
            case 5:
                return PreferenceUtils.i02IFpfWzi4g4f8nQ((Long) obj);
            case 13:
                // Returns a new iterator over the given Iterable on every call.
                return ((Iterable) obj).iterator();
            case 14:
                // Values that are not plain tokens are quoted, with CR, backslash and quote escaped.
                String str = (String) obj;
                // An empty string never returns unquoted, even if the check accepts it, so ""
                // becomes a pair of quote characters.
                if (MediaType.Ij7GlSM0WSAc2qEtvcrhBful0lSaX.TCmPgUaA7vtxjIhIBGNvkZSj(str) && !str.isEmpty()) {
                    return str;
                }
                // The extra 16 characters of capacity cover the two quotes and some escapes; the
                // builder grows if more escapes are needed.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                sb.append('\"');
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    // Only backslash, double quote and carriage return get a preceding backslash.
                    // For example a\b becomes "a\\b", and line feeds are copied unchanged.
                    if (charAt == '\\' || charAt == '\"' || charAt == '\r') {
                        sb.append('\\');
                    }
                    sb.append(charAt);
                }
                sb.append('\"');
                return sb.toString();
            case 15:
                return ImmutableMultiset.ezWsSs8M4uam9PCV1dQ4bMiV6M((Collection) obj);
            case 23:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                DataTransportCrashlyticsReportSender.kZDwBPcSM1QPWcFcEELASOT.getClass();
                // The report is serialized to JSON text, and that text is encoded as UTF-8 bytes,
                // so the result is a byte array and not a String.
                return CrashlyticsReportJsonTransform.i02IFpfWzi4g4f8nQ.V9NTIGhHpHfIy(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            default:
                return ((PerfMetric) obj).TCmPgUaA7vtxjIhIBGNvkZSj();
        }
    }
}
