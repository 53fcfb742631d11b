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
import com.fenbenix.core.base.BaseFenbenixViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronDialogFragment::class)
class CarWashDialog : Hilt_CarWashDialog<CarWashDialogViewModel>() {

    private val carWashViewModel: CarWashDialogViewModel by viewModels()
    override fun getViewModel(): BaseFenbenixViewModel = carWashViewModel

    /**
     * Stored in the fragment arguments under the key "selectedCarWash". It reads null when unset,
     * and assigning null removes the key.
     */
    var selectedCarWash by nullableArgumentDelegate<CarWash>()
    /**
     * Reading throws IllegalStateException when the arguments hold no matching array under
     * "carWashes".
     */
    val carWashes by arrayArgumentDelegate<CarWash>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CarWashDialogContent(
                    dialog = this@CarWashDialog
                )
            }
        }
    }

    override fun initObservers() {
    }

    companion object
}
