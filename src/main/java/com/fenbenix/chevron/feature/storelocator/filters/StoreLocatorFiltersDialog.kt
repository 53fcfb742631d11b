/*
 * A full-screen dialog fragment that lets the user pick store feature filters, with its UI drawn
 * by a Compose view. The selected features arrive in the fragment arguments. On first creation
 * they set the selection flags of the view model's three item groups. While the view is started,
 * the fragment collects filter events from the view model. It hands each unhandled event's
 * categories to the host activity's view model, provided that view model implements
 * StoreLocatorFiltersHostViewModel; otherwise it records a non-fatal error and drops the event.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class StoreLocatorFiltersDialog : Hilt_StoreLocatorFiltersDialog<StoreLocatorFiltersViewModel>() {


    // Kept in the fragment's arguments under the property's name, so it survives recreation.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    internal var features: Array<StoreFeature>
        get() = requireArguments().getSerializable("features") as Array<StoreFeature>
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putSerializable("features", value)
        }

    /**
     * viewModels() scopes the view model to this fragment, so item selections persist across
     * configuration changes along with the arguments.
     */
    public override val viewModel: StoreLocatorFiltersViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-frame style and the full-screen
        // slide-in theme apply to it.
        setStyle(STYLE_NO_FRAME, R.style.DialogThemeFullscreen_SlideLeft)

        // Skipped when state is being restored, so selections the user already changed are not
        // reset to the original arguments.
        if (savedInstanceState == null) {
            viewModel.apply {
                val selectedFeatures = features.asList()
                // The first creation sets each item's selection to match the passed features, so only
                // features in that argument start out selected.
                arrayOf(paymentsAndRewardsItems, productItems, amenityItems).forEach { items ->
                    items.forEach { it.mutableSelected.value = selectedFeatures.contains(it.feature) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Fragment views are destroyed before the fragment itself, so the composition is tied to
        // the view's lifecycle and is released with it.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            StoreLocatorFiltersView(this@StoreLocatorFiltersDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val events = viewModel.filterEvents
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and ends with the view
            // lifecycle. getContentIfNotHandled returns content only once, so re-collecting the
            // same event after a restart does not apply it twice, and a null event is ignored.
            events
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { categories ->
                        val activity = this@StoreLocatorFiltersDialog.activity as? BaseFenbenixActivity<*>
                        // A missing or non-Fenbenix activity, or a host view model of the wrong
                        // type, is logged as non-fatal and gives null, so the filter update is
                        // skipped rather than crashing.
                        val hostViewModel = when {
                            activity == null -> {
                                NonFatalLogger.record(
                                    IllegalStateException(
                                        "ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity."
                                    )
                                )
                                null
                            }
                            activity.viewModel !is StoreLocatorFiltersHostViewModel -> {
                                NonFatalLogger.record(
                                    IllegalStateException(
                                        "ERROR: ${activity.viewModel::class.jvmName} should implement ${StoreLocatorFiltersHostViewModel::class.jvmName}!"
                                    )
                                )
                                null
                            }
                            else -> activity.viewModel as StoreLocatorFiltersHostViewModel
                        }
                        hostViewModel?.updateFilters(categories)
                    }
                }
        }
    }


    companion object
}
