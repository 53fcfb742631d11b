package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class SelectStationActivity : Hilt_SelectStationActivity<SelectStationViewModel>() {
    override val viewModel: SelectStationViewModel by viewModels()

    override fun onEmptyHook() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancel events close the screen through onBackPressed, and loading status goes to
        // onViewStatusLoading.
        observeEvents(
            onCanceled = ::onBackPressed,
            onViewStatus = ::onViewStatusLoading,
            modalOnBackPressed = true
        )

        enableEdgeToEdge()
        setContent {
            GlassTheme {
                BlankCanvas { onCanceled() }
            }
        }

        // Stores are reloaded on every onCreate, including recreation, after the content is set.
        viewModel.reloadStores()
        observeViewModel()
    }

    companion object
}
