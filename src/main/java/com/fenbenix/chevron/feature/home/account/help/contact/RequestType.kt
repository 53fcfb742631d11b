/*
 * Lists the three request kinds a user can pick, each pairing a display string resource with a
 * CustomerRequestType kept as beType.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.type.CustomerRequestType

enum class RequestType(@StringRes val title: Int, val beType: CustomerRequestType) {
  COMPLAINT(R.string.complaint, CustomerRequestType.Complaint),
  QUESTION(R.string.question, CustomerRequestType.Question),
  COMPLIMENT(R.string.compliment, CustomerRequestType.Compliment)
}
