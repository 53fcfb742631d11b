/*
 * Defines the request kinds a user can choose, pairing each label's string resource with the
 * CustomerRequestType handed on to the contact form.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype

import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.type.CustomerRequestType

enum class RequestType(@StringRes val title: Int, val beType: CustomerRequestType) {
    Complaint(R.string.complaint, CustomerRequestType.Complaint),
    Question(R.string.question, CustomerRequestType.Question),
    Compliment(R.string.compliment, CustomerRequestType.Compliment)
}
