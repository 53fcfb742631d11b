/*
 * Packs a case number and two untyped values into one no-argument function, so a single class can
 * stand for many small callbacks and checks. invoke switches on caseId and casts firstArg and
 * secondArg to the types that case expects. It then forwards a value to a captured callback, calls
 * a method on a captured object, or computes a Boolean or Dp from Compose state. Each caseId must
 * be paired with arguments of exactly those types, because a mismatch throws ClassCastException
 * only when invoke runs. State values are read when invoke is called, not at construction, so each
 * result follows the current state.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.window.reflection.ReflectionUtils

import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.security.biometric.BiometricViewModel
import com.fenbenix.chevron.feature.security.pin.create.CreatePinViewModel
import com.fenbenix.chevron.feature.storelocator.filters.FilterItem
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItem
import com.fenbenix.chevron.feature.storelocator.main.content.pager.iconSlotWidth
import com.fenbenix.chevron.feature.storelocator.main.content.pager.itemSpacing
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import com.fenbenix.chevron.utils.compose.VerticalInsets
import com.fenbenix.chevron.utils.compose.isPartiallyExpandedOrHidden

import java.io.FileInputStream
import java.lang.reflect.Method

import kotlin.jvm.internal.Ref

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.`serializationNamesIndices$lambda$4`
import kotlinx.serialization.json.internal.i02IFpfWzi4g4f8nQ

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

import tech.belbedex.advertisingsdk.CommonAdvertising
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.remoteconfig.core.RemoteResource

/** Runs one of several small actions, chosen by [caseId], on the two captured values. */
class DeferredAction(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any?> {

    /** Creates the action that passes the selected survey option, if any, to [patternNo]. */
    constructor(state: MutableState<*>, patternNo: (SurveySelectorOption) -> Unit) : this(12, patternNo, state)

    /**
     * Callback cases return Unit, cases 5, 6, 9, 13 and 14 return a Boolean, case 7 returns a Dp,
     * and cases 3, 4 and 16 to 24 return whatever the called method returns; any caseId not
     * matched, negatives included, falls to the else branch.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val path = firstArg as (String) -> Unit
            val host = secondArg as AnnotatedString
            // Only the plain text of the annotated string is passed, so its spans and annotations
            // are dropped.
            path(host.text)
        }
        1 -> {
            val path = firstArg as (CarWash) -> Unit
            val host = secondArg as CarWash
            path(host)
        }
        2 -> {
            val path = firstArg as (PrivacySettingsInteraction.Open) -> Unit
            val host = secondArg as ConsentManager.Category
            // The consent category is wrapped in an Open interaction before it reaches the
            // callback.
            path(PrivacySettingsInteraction.Open(host))
        }
        3 -> {
            val path = firstArg as BiometricViewModel
            val host = secondArg as UserPreferences
            val modifyString: Int = BiometricViewModel.stableFlag
            // The result of updatePrefs becomes the result of invoke.
            path.updatePrefs(host)
        }
        4 -> {
            val path = firstArg as CreatePinViewModel
            val host = secondArg as String
            path.submitPin(host)
        }
        // True only when the sheet is settled, so currentValue equals targetValue and no move is
        // under way, and the bottom padding read from the state is above Dp.Hairline, which is
        // zero; a padding of 0.dp always gives false.
        5 -> {
            val path = firstArg as SheetState
            val host = secondArg as State<*>
            (path.currentValue == path.targetValue && (host.value as PaddingValues).calculateBottomPadding() > Dp.Hairline)
        }
        // True when the flag in the first state is false, or the sheet is neither
        // PartiallyExpanded nor Hidden, or isPartiallyExpandedOrHidden reports false; for example,
        // flag true with the sheet Hidden gives false only if isPartiallyExpandedOrHidden returns
        // true.
        6 -> {
            val path = firstArg as MutableState<*>
            val host = secondArg as SheetState
            (!(path.value as Boolean) ||
                    (host.currentValue != SheetValue.PartiallyExpanded && host.currentValue != SheetValue.Hidden) ||
                    !host.isPartiallyExpandedOrHidden())
        }
        // Computes 80% of the stored height minus the header height and the top inset; for
        // example, 800.dp, a 60.dp header and a 24.dp inset give 640 - 60 - 24 = 556.dp, and the
        // result goes negative when header and inset exceed that share.
        7 -> {
            val path = firstArg as MutableState<*>
            val host = secondArg as PartiallyExpandedBottomSheetLayoutState
            ((path.value as Dp) * 0.8f - (host.headerHeight.value as Dp) - (host.insetsState.value as VerticalInsets).top)
        }
        // The chosen filter is wrapped in a FeatureFilterSelected interaction before it is sent.
        8 -> {
            val path = firstArg as (StoreLocatorFiltersInteraction.FeatureFilterSelected) -> Unit
            val host = secondArg as FilterItem
            path(StoreLocatorFiltersInteraction.FeatureFilterSelected(host))
        }
        // True when the icons fit: the list size times iconSlotWidth, minus one itemSpacing, must
        // not exceed the width held in the state; for example, 3 items need 3 × iconSlotWidth −
        // itemSpacing.
        9 -> {
            val path = firstArg as List<*>
            val host = secondArg as MutableState<*>
            (iconSlotWidth * path.size - itemSpacing <= host.value as Dp)
        }
        10 -> {
            val path = firstArg as (Any?) -> Unit
            val host = secondArg as StoreLocatorPagerItem
            // Only the pager item's store reaches the callback, not the item itself.
            path(host.store)
        }
        11 -> {
            val path = firstArg as (SnapshotStateList<*>) -> Unit
            val host = secondArg as SnapshotStateList<*>
            path(host)
        }
        // Unlike the other cases, the callback sits in firstArg and the state in secondArg, as the
        // secondary constructor sets them; the callback runs only when an option is selected, and
        // Unit is returned either way.
        12 -> {
            val path = secondArg as MutableState<*>
            val host = firstArg as (SurveySelectorOption) -> Unit
            val it = path.value as SurveySelectorOption?
            if (it != null) host(it)
            Unit
        }
        // True when the current int lies in the control's inclusive range; for example, min 1 and
        // max 5 accept 1 and 5 but reject 0 and 6, and a min above max gives an empty range, so
        // the check is false.
        13 -> {
            val path = firstArg as SurveyControl.IntValue
            val host = secondArg as MutableIntState
            (host.intValue in path.min..path.max)
        }
        // True when the text field holds some non-whitespace text and the flag in the second state
        // is false; a field of only spaces counts as blank.
        14 -> {
            val path = firstArg as MutableState<*>
            val host = secondArg as State<*>
            (!(path.value as TextFieldValue).text.isBlank() && !(host.value as Boolean))
        }
        15 -> {
            val path = firstArg as (Survey) -> Unit
            val host = secondArg as Survey
            path(host)
        }
        // Cases 16 through 24 only forward both cast values to a library function and return its
        // result.
        16 -> {
            val path = firstArg as String
            val host = secondArg as SealedClassSerializer<*>
            SealedClassSerializer.`descriptor_delegate$lambda$3`(path, host)
        }
        17 -> {
            val path = firstArg as EnumSerializer<*>
            val host = secondArg as String
            EnumSerializer.`descriptor_delegate$lambda$0`(path, host)
        }
        18 -> {
            val path = firstArg as String
            val host = secondArg as ObjectSerializer<*>
            ObjectSerializer.`descriptor_delegate$lambda$1`(path, host)
        }
        19 -> {
            val path = firstArg as SerialDescriptor
            val host = secondArg as Json
            i02IFpfWzi4g4f8nQ(path, host)
        }
        20 -> {
            val path = firstArg as SerialDescriptor
            val host = secondArg as JsonNamingStrategy
            `serializationNamesIndices$lambda$4`(path, host)
        }
        21 -> {
            val path = firstArg as (AddressState) -> Unit
            val host = secondArg as AddressState
            path(host)
        }
        22 -> {
            val path = firstArg as Http2Connection
            val host = secondArg as Http2Stream
            Http2Connection.ReaderRunnable.kZDwBPcSM1QPWcFcEELASOT(path, host)
        }
        23 -> {
            val path = firstArg as Http2Connection
            val host = secondArg as Ref.ObjectRef<*>
            Http2Connection.ReaderRunnable.i02IFpfWzi4g4f8nQ(path, host)
        }
        24 -> {
            val path = firstArg as Class<*>
            val host = secondArg as Method
            ReflectionUtils.`validateImplementation$lambda$1$lambda$0`(path, host)
        }
        else -> {
            // Any caseId outside 0 to 24 lands here and needs a RemoteResource and a
            // CommonAdvertising.
            val path = firstArg as RemoteResource
            val host = secondArg as CommonAdvertising
            path.resourceLocalRepository.activateFetchedResource()
            val stream: FileInputStream? = path.resourceLocalRepository.openActiveResource()
            // A stored config stream fails here with a NullPointerException.
            if (stream != null) {
                throw NullPointerException()
            }
            // Reached only when no active resource stream was opened; an error is logged, then the
            // advertising init config at debug level.
            SKLogger.logError("Failed to fetch remote config")
            SKLogger.logDebug(host.initConfig.toString())
        }
    }
}
