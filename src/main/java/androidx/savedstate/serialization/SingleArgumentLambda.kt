/*
 * Packs many unrelated single-argument callbacks into one Function1, choosing the body by the
 * integer fixed at construction. Each branch first casts its argument to the type it expects, so a
 * wrong argument type throws ClassCastException. Many branches only cast and return Unit, while
 * others forward to another call or return a value taken from the argument.
 */
package androidx.savedstate.serialization

import android.util.Log

import androidx.compose.ui.layout.Placeable
import androidx.datastore.core.CorruptionException
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator

import coil.compose.AsyncImagePainter

import com.apollographql.apollo.api.json.JsonWriter
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.kochava.tracker.Tracker
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.common.code.CodeInteraction
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodScreenInteractions
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.model.store.toApi

import java.util.Locale

/**
 * Several single-argument lambdas merged into one class;
 * [selector] selects which one runs.
 */
class SingleArgumentLambda(val selector: Int): Function1<Any?, Any?> {
    /**
     * The selector never changes after construction, so one instance always runs the same branch.
     * Any selector outside 0 to 28, such as -1 or 29, falls to the final else branch.
     */
    override operator fun invoke(arg1: Any?): Any? = when (selector) {
        0 -> SavedStateConfigurationKt.i02IFpfWzi4g4f8nQ(arg1 as List<*>)
        1 -> SavedStateConfiguration_androidKt.i02IFpfWzi4g4f8nQ(arg1 as List<*>)
        2 -> EmbeddingBackend.Companion.V9NTIGhHpHfIy(arg1 as EmbeddingBackend)
        3 -> EmbeddingBackend.Companion.i02IFpfWzi4g4f8nQ(arg1 as EmbeddingBackend)
        4 -> WindowMetricsCalculator.Companion.V9NTIGhHpHfIy(arg1 as WindowMetricsCalculator)
        5 -> WindowMetricsCalculator.Companion.i02IFpfWzi4g4f8nQ(arg1 as WindowMetricsCalculator)
        // These cast-then-Unit branches do no work beyond the type check.
        6 -> { arg1 as String; Unit }
        7 -> { arg1 as String; Unit }
        8 -> { arg1 as String; Unit }
        9 -> { arg1 as String; Unit }
        10 -> { arg1 as String; Unit }
        11 -> { arg1 as String; Unit }
        12 -> { arg1 as Placeable.PlacementScope; Unit }
        // Returns the painter state unchanged.
        13 -> arg1 as AsyncImagePainter.State
        14 -> { arg1 as Placeable.PlacementScope; Unit }
        15 -> { arg1 as JsonWriter; Unit }
        16 -> {
            val ex = arg1 as CorruptionException
            // Logs the corruption as a warning together with the exception, then returns the
            // serializer's stored companion value as the result.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
            SessionConfigsSerializer.V9NTIGhHpHfIy
        }
        // Returns false for every cluster it receives.
        17 -> { arg1 as Cluster<*>; false }
        18 -> { arg1 as ClusterItem; Unit }
        19 -> { arg1 as ClusterItem; Unit }
        20 -> {
            val id = arg1 as String
            // Passes the id under the key "Channel ID" to the tracker singleton and returns Unit.
            Tracker.getInstance().i02IFpfWzi4g4f8nQ("Channel ID", id)
            Unit
        }
        // Locale.ROOT keeps the result independent of the device language. For example, a raw
        // value of "PICKUP" becomes "pickup" even on a Turkish-locale device.
        21 -> (arg1 as StoreFeature).toApi().rawValue.lowercase(Locale.ROOT)
        // Returns whatever configureSettings returns for the builder.
        22 -> RemoteConfig.configureSettings(arg1 as FirebaseRemoteConfigSettings.Builder)
        23 -> { arg1 as CodeInteraction; Unit }
        24 -> { arg1 as String; Unit }
        25 -> { arg1 as String; Unit }
        26 -> { arg1 as String; Unit }
        27 -> { arg1 as String; Unit }
        28 -> (arg1 as SelectorItemViewModel).item
        else -> { arg1 as FilterSelectPeriodScreenInteractions; Unit }
    }
}
