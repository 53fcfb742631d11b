package com.fenbenix.chevron.feature.home.account.help.contact

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.fenbenix.chevron.feature.common.ChooserFragment
import com.fenbenix.core.base.BaseFenbenixViewModel

class ContactRequestTypeFragment :ChooserFragment<RequestType, ContactRequestTypeViewModel>(){

    override fun createViewModel(): BaseFenbenixViewModel {
        return ViewModelProvider(this, viewModelFactory).get(ContactRequestTypeViewModel::class.java)
    }

    override fun onSelected(item: RequestType) {
        // The result key and the bundle entry are both "REQUEST_TYPE".
        val bundle = bundleOf("REQUEST_TYPE" to item)
        setFragmentResult("REQUEST_TYPE", bundle)
        // Popping returns to the fragment that opened the chooser, which receives the result
        // through the key above.
        parentFragmentManager.popBackStack()
    }

    companion object
}
