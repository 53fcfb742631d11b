/*
 * Shows the request type chooser and returns the picked RequestType as the REQUEST_TYPE fragment
 * result before popping itself off the back stack.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.fenbenix.chevron.feature.common.ChooserFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint(ChooserFragment::class)
class ContactRequestTypeFragment : Hilt_ContactRequestTypeFragment<RequestType, ContactRequestTypeViewModel>(){

    override val viewModel: ContactRequestTypeViewModel by viewModels()

    override fun onSelected(selected: Serializable) {
        // The cast holds because the view model's items carry RequestType payloads; any other
        // payload would throw.
        val item = selected as RequestType
        val bundle = bundleOf("REQUEST_TYPE" to item)
        setFragmentResult("REQUEST_TYPE", bundle)
        parentFragmentManager.popBackStack()
    }

    companion object
}
