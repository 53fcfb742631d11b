/*
 * Bundles nine no-argument function objects behind one selector, and each branch casts four
 * untyped captured slots to the types it expects. Branches 0 to 3 forward to static targets,
 * branches 4 and 6 call view-model actions and yield Unit, branch 5 computes a Boolean, and branch
 * 7 and the default branch update survey selection state and copy it into
 * SurveysControlsStateStorage. The captured slots must be filled in the order the chosen branch
 * reads them, which is why the secondary constructor reorders its arguments.
 */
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

class FourCapturedNoArgLambdas(
    @JvmField val selector: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Function0<Any?> {
    /**
     * Fixes the selector at 1 and stores animationSpec in captured2 and confirmStateChange in
     * captured3, the same slot layout as branch 0, even though its own parameters list the
     * callback before the spec.
     */
    constructor(
        value: BottomDrawerValue,
        density: Density,
        confirmStateChange: Function1<*, *>,
        animationSpec: AnimationSpec<*>,
    ) : this(1, value, density, animationSpec, confirmStateChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (selector) {
            0 -> TFKERrg6EyOsDiwjSYod(
                captured0 as BottomSheetValue,
                captured1 as Density,
                captured2 as AnimationSpec<Float>,
                captured3 as (BottomSheetValue) -> Boolean,
            )
            // Reads captured3 before captured2, so the target receives the callback ahead of the
            // spec, the reverse of branch 0's argument order.
            1 -> ffgleDC2HhNw9vcC8ryouUZR(
                captured0 as BottomDrawerValue,
                captured1 as Density,
                captured3 as (BottomDrawerValue) -> Boolean,
                captured2 as AnimationSpec<Float>,
            )
            2 -> i02IFpfWzi4g4f8nQ(
                captured0 as () -> Unit,
                captured1 as TooltipState,
                captured2 as CoroutineScope,
                captured3 as MutableState<Boolean>,
            )
            3 -> i02IFpfWzi4g4f8nQ(
                captured0 as NavigationEventState<NavigationEventInfo>,
                captured1 as NavigationEventInfo,
                captured2 as List<NavigationEventInfo>,
                captured3 as List<NavigationEventInfo>,
            )
            // Runs requestOtp only for its effect, and the trailing Unit makes that the branch's
            // value whatever the call returns.
            4 -> {
                ConfirmPlccViewModel.requestOtp(
                    captured0 as ConfirmPlccViewModel,
                    captured1 as PlccData,
                    captured2 as String,
                    captured3 as PlccOtpChannel,
                )
                Unit
            }
            5 -> {
                val carouselState = captured0 as State<HomeCarouselState>
                val suppressed = captured1 as MutableState<Boolean>
                val allowed = captured2 as MutableState<Boolean>
                val listState = captured3 as LazyListState
                // True only with at least two carousel items, no suppression, and either the
                // allowed flag set or the list not scrolling. For example, 3 items with suppressed
                // false, allowed false and scrolling true gives false, while the same state with
                // scrolling false gives true.
                carouselState.value.items.size >= 2 &&
                    !suppressed.value &&
                    (allowed.value || !listState.isScrollInProgress)
            }
            6 -> {
                AgeConfirmationViewModel.confirmAge(
                    captured0 as AgeConfirmationViewModel,
                    captured1 as AgeVerificationData,
                    captured2 as GrownUpVerificationAdditionalData,
                    captured3 as GroupedProductPreferences,
                )
                Unit
            }
            7 -> {
                val options = captured0 as SnapshotStateList<SurveySelectorOption>
                val option = captured1 as SurveySelectorOption
                val storage = captured2 as SurveysControlsStateStorage
                val selector = captured3 as SurveyControl.Selector
                // Toggles the option in the multi-select list
                if (options.contains(option)) {
                    options.remove(option)
                } else {
                    options.add(option)
                }
                // Stores the list under selector.id after the toggle, so the storage entry matches
                // the new selection, and an option already present is removed instead of being
                // added a second time.
                storage.multiSelector.put(selector.id, options)
                Unit
            }
            else -> {
                // Single-select counterpart of branch 7, and any selector above 7 lands here: it
                // replaces the chosen option instead of toggling it, then records the option in
                // storage.selector under the same id.
                val selectedOption = captured0 as MutableState<SurveySelectorOption>
                val option = captured1 as SurveySelectorOption
                val storage = captured2 as SurveysControlsStateStorage
                val selector = captured3 as SurveyControl.Selector
                selectedOption.value = option
                storage.selector.put(selector.id, option)
                Unit
            }
        }
}
