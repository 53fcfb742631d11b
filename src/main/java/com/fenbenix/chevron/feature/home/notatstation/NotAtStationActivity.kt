package com.fenbenix.chevron.feature.home.notatstation

import androidx.core.os.bundleOf
import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class NotAtStationActivity : Hilt_NotAtStationActivity<NotAtStationViewModel>() {

    @Composable
    private fun Content() {
        NotAtStationContent(
            this,
            onBackPress = { finish() },
            { action ->
                when (action) {
                    // Closing goes through onBackPress, which finishes the activity, so this
                    // action does nothing here.
                    NotAtStationScreenInteractions.Back -> {}
                    is NotAtStationScreenInteractions.FindNearestStation -> findNearestStation(action.cta)
                    is NotAtStationScreenInteractions.OpenHowItWorks -> {
                        navigator.openHowItWorks(
                            this,
                            action.cta
                        )
                    }
                    is NotAtStationScreenInteractions.OpenNavigator -> navigator.openNavigator(
                        action.store,
                        this
                    )
                    is NotAtStationScreenInteractions.OpenStoreDetails -> navigator.openStoreDetails(
                        this,
                        action.store,
                        0.0
                    )
                }
            }
        )
    }

    override val viewModel by viewModels<NotAtStationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Typed getter on API 34+, legacy getter with a type check below that
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(KEY_NOT_AT_STATION, NotAtStationData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_NOT_AT_STATION) as? NotAtStationData
        }
        // Covers every sealed subtype plus null, so a new subtype must be handled here to compile.
        when (data) {
            is NotAtStationData.NotAtStation -> viewModel.update(data)
            is NotAtStationData.MobilePayUnavailable -> viewModel.update(data)
            is NotAtStationData.TemporarilyUnavailable -> viewModel.update(data)
            is NotAtStationData.LocationNotFound -> viewModel.update(data)
            // Without valid data there is nothing to show, so finish and return before content is
            // set.
            null -> {
                finish()
                return
            }
        }
        enableEdgeToEdge()
        setContent { Content() }
    }

    companion object {
        /**
         * Intent extra key under which callers must put a NotAtStationData.
         */
        const val KEY_NOT_AT_STATION = "NOT_AT_STATION_EXTRA"

        fun provideIntentExtras(data: NotAtStationData) = bundleOf(KEY_NOT_AT_STATION to data)
    }
}
