/*
 * Shows the car wash picker as a dialog whose body is a Compose screen. The screen is fed with the
 * list of car washes and the current choice, which the opener stores in the fragment arguments
 * through the two delegates. Both values live in the arguments under the keys carWashes and
 * selectedCarWash, so they come back after the fragment is recreated.
 */
package com.fenbenix.chevron.feature.pay.fueling.carwash

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.fenbenix.chevron.model.CarWash
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.pay.BasePayActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class CarWashDialog : Hilt_CarWashDialog<CarWashDialogViewModel>() {

    override val viewModel: CarWashDialogViewModel by viewModels()

    /** The pay screen that opened the picker; its view model takes the chosen car wash. */
    val hostActivity: BasePayActivity<*>? get() = activity as? BasePayActivity<*>

    var selectedCarWash by nullableArgumentDelegate<CarWash>()
    /**
     * Must be set before the view is composed, because reading it while unset throws.
     */
    var carWashes by arrayArgumentDelegate<CarWash>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the lifecycle of the view tree owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CarWashDialogContent()
            }
        }
    }

    @Composable
    private fun CarWashDialogContent() = AppTheme {
        // remember keyed on the fragment keeps one dispatcher across recompositions.
        carWashDialogScreen(carWashes, selectedCarWash, remember(this) { InteractionDispatcher(this, 16) })
    }

    companion object
}
