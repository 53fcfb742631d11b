/*
 * A single class implements many library callback interfaces, and the integer mode fixed at
 * construction selects the branch each callback runs. apply switches on modes 0, 1, 2 and 10, the
 * version extractor on 3, 4 and 5, the component factory on 11 and 16, and onFailure on 9. Any
 * other mode falls through to each method's final branch. Instances keep no state beyond mode, so
 * the same object can be reused for repeated calls.
 */
package com.google.common.collect

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Function
import com.google.common.net.MediaType
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.salesforce.marketingcloud.UrlHandler
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.utils.NonFatalLogger

import java.nio.charset.Charset
import java.security.SecureRandom

import okhttp3.logging.HttpLoggingInterceptor

// The constructor argument selects which of the merged callbacks an instance performs.
class MergedCallbacks(@JvmField val mode: Int) : Function<Any?, Any?>, LibraryVersionComponent.VersionExtractor<Context>, ComponentRegistrarProcessor, Deferred.DeferredHandler<Any?>, OnFailureListener, Transformer<Any?, Any?>, ComponentFactory<Any>, SuccessContinuation<Any?, Void?>, FirebaseAppLifecycleListener, HttpLoggingInterceptor.Logger, UrlHandler {
    override fun apply(obj: Any?): Any? {
        // Each branch casts obj to its expected type, so a wrong type throws ClassCastException.
        // Mode 0 returns an iterator over the map's keys, and any mode not listed casts to
        // PerfMetric.
        return if (mode == 0) (obj as Map<String, Any>).keys.iterator() else if (mode == 1) {
            val str = obj as String
            // A string is returned unchanged only when it is non-empty and the MediaType check
            // accepts it. Otherwise it is quoted, with the 16 extra capacity leaving room for
            // quotes and escapes.
            if (!MediaType.PfuLToaqD9nZFp.Ug0RuFzXHP8YRowYkRKkJc(str) || str.isEmpty()) {
                StringBuilder(str.length + 16).apply {
                    append('"')
                    for (char in str) {
                        // Only carriage return, backslash and double quote get a preceding
                        // backslash. For example, a"b becomes "a\"b", and an empty string becomes
                        // "".
                        if (char == '\r' || char == '\\' || char == '\"') {
                            append('\\')
                        }
                        append(char)
                    }
                    append('"')
                }.toString()
            } else str
        } else if (mode == 2) ImmutableMultiset.IPgOyLkj620vSU7(obj as Collection<*>) else if (mode == 10) {
            val crashlyticsReport = obj as CrashlyticsReport
            val report: String = CrashlyticsReportJsonTransform.vfX77dt6KY9w8.yE4uvVG6GcDkkHDYxpNV56goWT(crashlyticsReport)
            // The report's JSON text is returned as UTF-8 bytes.
            report.toByteArray(Charset.forName("UTF-8"))
        }else {
            (obj as PerfMetric).Ug0RuFzXHP8YRowYkRKkJc()
        }
    }

    override fun onFailure(exc: Exception) {
        // Mode 9 sends the failure to the Crashlytics logger; every other mode hands it to
        // NonFatalLogger's handler, if one is set.
        if (mode == 9) {
            Logger.vfX77dt6KY9w8.fNoj3vpHUV40WBL(
                "Error fetching settings.", exc
            )
        }else if(mode == 19){
            NonFatalLogger.handler?.invoke(exc)
        }else{
            NonFatalLogger.handler?.invoke(exc)
        }
    }

    override fun fNoj3vpHUV40WBL(deferred: Provider<Any?>) {
    }

    override fun vfX77dt6KY9w8(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        // Passes the registrar's components through unchanged.
        return componentRegistrar.getComponents()
    }

    override fun ZM1T5huQ0HUg1MyjNMpUNnzoP(context: Context): String {
        val watchType = "watch"
        val tvType = "tv"
        // Modes 3 and 4 give the app's target and minimum SDK as decimal text, or an empty string
        // when no application info is available.
        return if (mode == 3) {
            context.getApplicationInfo()?.targetSdkVersion?.toString() ?: ""
        } else if (mode == 4) {
            context.getApplicationInfo()?.minSdkVersion?.toString() ?: ""
        } else if (mode == 5) {
            // Features are tested in order, television, watch, automotive, then embedded, and the
            // first match wins; a device with none gives an empty string.
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                tvType
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                watchType
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                "auto"
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                "embedded"
            } else {
                ""
            }
        } else {
            // Any mode besides 3, 4 and 5 reports the installer package, passed through
            // FirebaseCommonRegistrar, or an empty string when the installer is unknown.
            val installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName())
            if (installerPackageName != null) FirebaseCommonRegistrar.vfX77dt6KY9w8(installerPackageName) else ""
        }
    }

    override fun yE4uvVG6GcDkkHDYxpNV56goWT(componentContainer: ComponentContainer): Any {
        // Mode 11 builds the installations component, mode 16 one sessions component, and any
        // other mode the other sessions component.
        return if (mode == 11) FirebaseInstallationsRegistrar.vfX77dt6KY9w8(componentContainer) else if (mode == 16) FirebaseSessionsRegistrar.yE4uvVG6GcDkkHDYxpNV56goWT(componentContainer) else FirebaseSessionsRegistrar.vfX77dt6KY9w8(componentContainer)
    }

    override fun then(obj: Any?): Task<Void?> {
        // Every mode returns an already completed task with a null result.
        return if (mode == 13) Tasks.forResult<Void?>(null) else Tasks.forResult<Void?>(null)
    }

    override fun log(message: String) {
        // Every OkHttp log line is forwarded unchanged.
        NetworkClientProvider.logHttpMessage(message)
    }

    override fun handleUrl(context: Context, url: String, ignored: String): PendingIntent {
        // 201326592 = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(
            context,
            SecureRandom().nextInt(),
            Intent("android.intent.action.VIEW", android.net.Uri.parse(url)),
            201326592
        )
        // A random request code keeps separate calls from matching, and so updating, one another's
        // PendingIntent. The third argument is not used.
        return pendingIntent
    }
}
