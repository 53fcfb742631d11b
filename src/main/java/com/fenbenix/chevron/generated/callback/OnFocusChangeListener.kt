/*
 * Checks the account form's name, email, phone and zip fields as focus moves. Each instance serves
 * one field, chosen by mFieldId. When the field gains focus its error is cleared, and when it
 * loses focus the field is validated. The model is read from the binding on every event, so
 * nothing happens while no model is bound.
 */
package com.fenbenix.chevron.generated.callback

import android.view.View

import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActMyAccountBinding
import com.fenbenix.chevron.databinding.ActMyAccountBindingImpl
import com.fenbenix.core.base.BaseFenbenixViewModel

/**
 * mListener is the binding whose mModel is read on each focus change. Ids other than 2, 3, 4, 6
 * and 7 match no branch and do nothing.
 */
class OnFocusChangeListener(
    @JvmField val mListener: ActMyAccountBindingImpl,
    @JvmField val mFieldId: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val binding: ActMyAccountBinding = mListener
        when (mFieldId) {
            // For the first name, the blank-name error is set only when the text is null, empty or
            // whitespace only. A non-blank value leaves any error already shown in place.
            2 -> {
                val model = binding.mModel
                if (model != null) {
                    val firstNameError = model.firstNameError
                    if (hasFocus) {
                        BaseFenbenixViewModel.clearError(firstNameError)
                        return
                    }
                    val firstName = model.firstName.get() as CharSequence?
                    if (firstName == null || firstName.isBlank()) {
                        firstNameError.set(R.string.first_name_can_not_be_blank)
                    }
                }
            }
            3 -> {
                val model = binding.mModel
                if (model != null) {
                    val lastNameError = model.lastNameError
                    if (hasFocus) {
                        BaseFenbenixViewModel.clearError(lastNameError)
                        return
                    }
                    val lastName = model.lastName.get() as CharSequence?
                    if (lastName == null || lastName.isBlank()) {
                        lastNameError.set(R.string.last_name_can_not_be_blank)
                        return
                    }
                }
            }
            // The email branch clears emailError by setting it to null. On blur it leaves all
            // checking to validateEmail(true).
            4 -> {
                val model = binding.mModel
                if (model != null) {
                    if (hasFocus) {
                        val emailError = model.emailError
                        emailError.set(null)
                        return
                    }
                    model.validateEmail(true)
                    return
                }
            }
            // The phone branch, like zip code below, clears its error on focus and calls its model
            // validator with true on blur.
            6 -> {
                val model = binding.mModel
                if (model != null) {
                    if (hasFocus) {
                        BaseFenbenixViewModel.clearError(model.phoneError)
                        return
                    }
                    model.validatePhone(true)
                    return
                }
            }
            7 -> {
                val model = binding.mModel
                if (model != null) {
                    if (hasFocus) {
                        BaseFenbenixViewModel.clearError(model.zipCodeError)
                        return
                    }
                    model.validateZipCode(true)
                    return
                }
            }
        }
    }

    interface Listener
}
