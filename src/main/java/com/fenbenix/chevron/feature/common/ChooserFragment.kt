/*
 * Base fragment for chooser screens. It inflates the shared chooser layout and binds it to the
 * view model. It then collects the view model's chooserEvents and hands each unconsumed event's
 * content to the subclass. Both view hooks are final, so a subclass supplies only the view model
 * and onSelected.
 */
package com.fenbenix.chevron.feature.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.databinding.FrgChooserBinding
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import kotlinx.coroutines.launch
import java.io.Serializable

abstract class ChooserFragment<T : Serializable, VM : ChooserViewModel>
    : BaseChevronFragment<VM>() {

    abstract fun onSelected(selected: Serializable)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrgChooserBinding.inflate(inflater)
        .also { binding -> binding.viewModel = viewModel }
        .root

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the view's lifecycle scope, so it stops when the view is
        // destroyed. flowWithLifecycle also pauses collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooserEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { safeContent ->
                        val data: T = safeContent as T
                        // Null events are skipped, and so is any event whose
                        // getContentIfNotHandled returns null. Casting to the type parameter T is
                        // unchecked at runtime.
                        onSelected(data)
                    }
                }
        }
    }
}
