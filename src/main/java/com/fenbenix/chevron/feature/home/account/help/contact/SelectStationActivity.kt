/*
 * Shows a list of stations and returns the one the user picks. The toolbar actions and the refresh
 * button reload stores through the view model. Each store event from storeItemsSource is set as
 * the RESULT_OK result under "SELECTED_STATION", and the activity then finishes.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActSelectStationBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.core.utils.EventObserver

/**
 * Select a station and return it as the result.
 */
class SelectStationActivity : BaseChevronActivity<SelectStationViewModel>() {

  override fun createViewModel(): BaseFenbenixViewModel {
    val vm = ViewModelProvider(
      this, viewModelFactory()
    ).get(SelectStationViewModel::class.java)

    setupActions({ vm.refreshStores() }, { vm.showAllStations() }, true)

    vm.storeItemsSource.observe(this, EventObserver<Store>{ store ->
      setResult(Activity.RESULT_OK, Intent().putExtra("SELECTED_STATION", store))
      finish()
      showAddress(this, store.address.addressLine)
    })

    DataBindingUtil.setContentView<ActSelectStationBinding>(this, R.layout.act_select_station)
      .apply {
        viewModel = vm

        closeButton.setOnClickListener { finish() }
        refreshButton.setOnClickListener { this@SelectStationActivity.viewModel.refreshStores() }
        lifecycleOwner = this@SelectStationActivity
      }

    setToolbarTitle(
      R.string.select_the_station
    )

    return vm
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Stores are loaded on every creation, so a recreated activity fetches them again.
    viewModel.refreshStores()
    resetState()
  }

  override fun onInitViews() = Unit

  companion object
}
