/*
 * Shows a chooser of contact topics and sends the user on according to the topic picked. The
 * fragment holds a store and a request type; result listeners set up in onCreate replace them when
 * other screens report a choice. Picking TECHRON_ACCOUNT opens a separate activity. Any other
 * topic opens ContactFragment, which gets the current store, the topic and the request type.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.chevron.extramile.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import com.fenbenix.chevron.data.StationsHolder
import com.fenbenix.chevron.feature.common.ChooserFragment
import com.fenbenix.chevron.model.store.Store

@AndroidEntryPoint(ChooserFragment::class)
internal class ContactTopicFragment : Hilt_ContactTopicFragment<ContactTopic, ContactTopicViewModel>() {

    private var store: Store? by StoreArgumentDelegate()
    private var requestType: RequestType? by RequestTypeArgumentDelegate()

    override val viewModel: ContactTopicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preselect the nearest station only on first creation, not on restore
        if (savedInstanceState == null) {
            store = StationsHolder.nearestStation
        }
        // Each request key must match the key its handler reads from the result bundle, or the
        // choice comes through as null.
        setFragmentResultListener("SELECTED_REQUEST_TYPE", this::onRequestTypeResult)
        setFragmentResultListener("SELECTED_STATION", this::onStoreSelected)
    }

    override fun onSelected(selected: Serializable) {
        // The cast throws ClassCastException if the chooser passes anything other than a
        // ContactTopic.
        when (val item = selected as ContactTopic) {
            ContactTopic.TECHRON_ACCOUNT -> launchActivity(CallSynchronyActivity::class)
            else -> {
                val fragment = ContactFragment()
                fragment.store = store
                fragment.topic = item
                // If no request-type result has come back yet, QUESTION is used.
                fragment.requestType = requestType ?: RequestType.QUESTION
                navigateTo(fragment)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun onRequestTypeResult(requestKey: String, result: Bundle) {
        // The safe cast gives null for a missing or mistyped value, which clears any earlier
        // choice.
        requestType = result.get("SELECTED_REQUEST_TYPE") as? RequestType
    }

    @Suppress("DEPRECATION")
    private fun onStoreSelected(requestKey: String, result: Bundle) {
        // As above, a missing or non-Store value resets store to null rather than keeping the
        // nearest station.
        store = result.get("SELECTED_STATION") as? Store
    }

}
