package androidx.compose.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.i02IFpfWzi4g4f8nQ
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.i02IFpfWzi4g4f8nQ
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccViewModel
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalData
import com.fenbenix.chevron.feature.surveys.SurveysControlsStateStorage
import com.fenbenix.chevron.model.PlccOtpChannel
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import kotlinx.coroutines.CoroutineScope

/**
 * One zero-argument function class serves several call sites. The first field chooses the case,
 * any id above 7 runs the single-selector branch, and each slot's type depends on that id.
 */
class KzndFoerymEYv0(
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int,
    @JvmField val cPAiZQrmm9lilJV: Any?,
    @JvmField val CHT5w0tniro8bBTgo0: Any?,
    @JvmField val djGwyPFZSkW: Any?,
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any?,
) : Function0<Any?> {
    /**
     * Stores the drawer arguments in the order case 1 reads them. So animationSpec goes into the
     * third slot and confirmStateChange into the last, which swaps their parameter order.
     */
    constructor(
        value: BottomDrawerValue,
        density: Density,
        confirmStateChange: Function1<*, *>,
        animationSpec: AnimationSpec<*>,
    ) : this(1, value, density, animationSpec, confirmStateChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (is0jgDDOSjdDvn3Quh3HCQXR) {
            // For case 0 the fourth slot is the confirm function and the third is the spec, the
            // same layout as the drawer constructor.
            0 -> TFKERrg6EyOsDiwjSYod(
                cPAiZQrmm9lilJV as BottomSheetValue,
                CHT5w0tniro8bBTgo0 as Density,
                djGwyPFZSkW as AnimationSpec<Float>,
                ChxrDXwfV9GpGACFfwzSerroOi as (BottomSheetValue) -> Boolean,
            )
            1 -> ffgleDC2HhNw9vcC8ryouUZR(
                cPAiZQrmm9lilJV as BottomDrawerValue,
                CHT5w0tniro8bBTgo0 as Density,
                ChxrDXwfV9GpGACFfwzSerroOi as (BottomDrawerValue) -> Boolean,
                djGwyPFZSkW as AnimationSpec<Float>,
            )
            2 -> i02IFpfWzi4g4f8nQ(
                cPAiZQrmm9lilJV as () -> Unit,
                CHT5w0tniro8bBTgo0 as TooltipState,
                djGwyPFZSkW as CoroutineScope,
                ChxrDXwfV9GpGACFfwzSerroOi as MutableState<Boolean>,
            )
            3 -> i02IFpfWzi4g4f8nQ(
                cPAiZQrmm9lilJV as NavigationEventState<NavigationEventInfo>,
                CHT5w0tniro8bBTgo0 as NavigationEventInfo,
                djGwyPFZSkW as List<NavigationEventInfo>,
                ChxrDXwfV9GpGACFfwzSerroOi as List<NavigationEventInfo>,
            )
            4 -> {
                // The result of requestOtp is dropped, so this case always returns Unit.
                ConfirmPlccViewModel.requestOtp(
                    cPAiZQrmm9lilJV as ConfirmPlccViewModel,
                    CHT5w0tniro8bBTgo0 as PlccData,
                    djGwyPFZSkW as String,
                    ChxrDXwfV9GpGACFfwzSerroOi as PlccOtpChannel,
                )
                Unit
            }
            5 -> {
                val carouselState = cPAiZQrmm9lilJV as State<HomeCarouselState>
                val suppressed = CHT5w0tniro8bBTgo0 as MutableState<Boolean>
                val allowed = djGwyPFZSkW as MutableState<Boolean>
                val listState = ChxrDXwfV9GpGACFfwzSerroOi as LazyListState
                // True only with at least two carousel items, no suppression, and either allowed
                // set or the list not scrolling. For example, three items, not suppressed,
                // scrolling and not allowed gives false.
                carouselState.value.items.size >= 2 &&
                    !suppressed.value &&
                    (allowed.value || !listState.isScrollInProgress)
            }
            6 -> {
                AgeConfirmationViewModel.confirmAge(
                    cPAiZQrmm9lilJV as AgeConfirmationViewModel,
                    CHT5w0tniro8bBTgo0 as AgeVerificationData,
                    djGwyPFZSkW as GrownUpVerificationAdditionalData,
                    ChxrDXwfV9GpGACFfwzSerroOi as GroupedProductPreferences,
                )
                Unit
            }
            7 -> {
                val options = cPAiZQrmm9lilJV as SnapshotStateList<SurveySelectorOption>
                val option = CHT5w0tniro8bBTgo0 as SurveySelectorOption
                val storage = djGwyPFZSkW as SurveysControlsStateStorage
                val selector = ChxrDXwfV9GpGACFfwzSerroOi as SurveyControl.Selector
                // Toggles the option in the multi-select list
                if (options.contains(option)) {
                    options.remove(option)
                } else {
                    options.add(option)
                }
                // Writes the list after the toggle, so storage holds the current selection under
                // the selector id. Invoking again with the same option removes it.
                storage.multiSelector.put(selector.id, options)
                Unit
            }
            else -> {
                val selectedOption = cPAiZQrmm9lilJV as MutableState<SurveySelectorOption>
                val option = CHT5w0tniro8bBTgo0 as SurveySelectorOption
                val storage = djGwyPFZSkW as SurveysControlsStateStorage
                val selector = ChxrDXwfV9GpGACFfwzSerroOi as SurveyControl.Selector
                // Single-select replaces the previous choice in both the UI state and storage,
                // keyed by the selector id.
                selectedOption.value = option
                storage.selector.put(selector.id, option)
                Unit
            }
        }
}
