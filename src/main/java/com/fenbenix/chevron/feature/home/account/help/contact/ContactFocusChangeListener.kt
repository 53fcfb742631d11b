package com.fenbenix.chevron.feature.home.account.help.contact

import android.view.View
import androidx.core.view.postDelayed
import com.fenbenix.chevron.databinding.FrgContactBinding

class ContactFocusChangeListener(private val binding: FrgContactBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does nothing; each focus gain posts its own delayed scroll.
        if (hasFocus) {
            // Scroll to the bottom of the form shortly after gaining focus
            binding.scrollView.postDelayed(100L) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
