/*
 * Checks the user into a store for pay-at-pump fueling, then shows a grid of fuel pumps to pick
 * from. onScreenCreated calls the check-in API once and stores a CheckInResult, which makes
 * onGetTemplate replace the loading grid with pump tiles. Tapping a pump copies that result with
 * the chosen pump number and pushes FuelingDetailsScreen. When there are more pumps than the grid
 * can hold, the last tile calls switchPage, which pushes SelectPumpPageScreen. pageIndex,
 * selectedPump and checkInResult are shared by these paths, and onScreenResumed reads them to
 * reopen the page the user chose from.
 */
package com.fenbenix.chevron.car.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper

import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.AppType
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPumpScreen(
  chevContext: ChevronCarContext,
  private val store: Store,
  private val location: LatLng,
) : BaseChevronCarScreen(chevContext) {

  /**
   * Zero means no pump has been chosen yet. onPumpSelected sets it and onScreenResumed clears it,
   * so a page is reopened only on the first resume after a selection.
   */
  private var selectedPump: Int = 0
  /**
   * Stays null until check-in succeeds. While it is null, onGetTemplate shows a loading grid
   * titled with the check-in string.
   */
  private var checkInResult: CheckInResult? = null
  /**
   * Zero is this screen's own grid. switchPage sets it to the page it pushes.
   */
  var pageIndex = 0

  override fun getAnalyticsScreenCategory(): String {
    return "fueling"
  }

  override fun getAnalyticsScreenName(): String {
    return "paySelectPump"
  }

  override fun onScreenCreated() {
    // Only fetch data if we don't already have a successful result
    if (checkInResult != null) return

    setContentDirty(true)

    launchInScope {
      try {
        val checkinResponse =
          chevContext.backend.storesApi.checkInStore(
            storeId = store.checkinLocationId,
            latLng = location,
          )
        // Null pump entries are dropped, and the pumps keep the order the API returned.
        val pumps = checkinResponse.fuelPumps.filterNotNull().map { it.pumpNumber }

        checkInResult =
          CheckInResult(
            TransactionData(
              store = store,
              config =
                checkinResponse.transactionConfiguration.fromApi(),
              userLocation = location,
              payOrigin = PayOrigin.PAY_AT_PUMP,
              appType = AppType.CAR,
            ),
            checkinResponse.additionalFuelingServices.fromApi(),
            pumps,
          )

        // Clearing the flag lets onGetTemplate build the pump tiles instead of a loading grid.
        setContentDirty(false)
      } catch (ex: FenbenixException) {
        // On failure the error is handled and the screen closes, so checkInResult stays null.
        handleApiError(ex)
        finishScreen(this@SelectPumpScreen)
      }
    }
  }

  override fun onGetTemplate(): Template {
    // The properties are copied into locals so that checkInResult can be smart-cast from a var and
    // both values stay the same for the whole build.
    val contentLimit = contentLimit
    val checkInResult = checkInResult

    val builder = GridTemplate.Builder()
    return if (checkInResult == null) {
      builder
        .setHeader(
          Header.Builder()
            .setTitle(getString(R.string.checkin))
            .setStartHeaderAction(Action.BACK)
            .build()
        )
        .setLoading(true)
        .build()
    } else {
      val pumps = checkInResult.availablePumps
      builder
        .setHeader(
          Header.Builder()
            .setTitle(getString(R.string.select_pump))
            .setStartHeaderAction(Action.BACK)
            .build()
        )
        .apply {
          // The flag stays set after switchPage runs, and after a pump is chosen on a later page.
          // In both cases this grid shows loading instead of tiles.
          if (contentDirty) {
            setLoading(true)
          } else {
            val builder = ItemList.Builder()
            // With a limit of 6, exactly 6 pumps all fit on the grid, so no "next" tile is added.
            if (pumps.size <= contentLimit) {
              pumps.forEach { pumpNumber ->
                builder.addItem(createPumpItem(pumpNumber, this@SelectPumpScreen, checkInResult))
              }
            } else {
              // When pumps exceed the grid limit, the first contentLimit - 1 pumps are shown and
              // the last slot becomes a "next" tile. For example, a limit of 6 and 10 pumps gives
              // pumps 1–5 plus "next", and the rest go to page screens.
              pumps
                .take(contentLimit - 1)
                .forEach { pumpNumber ->
                  builder.addItem(
                    createPumpItem(
                      pumpNumber,
                      this@SelectPumpScreen,
                      checkInResult,
                    )
                  )
                }
              builder.addItem(
                GridItem.Builder()
                  .setImage(
                    createPumpCarIcon(">", this@SelectPumpScreen),
                  )
                  .setTitle(getString(R.string.next))
                  .setOnClickListener(
                    ParkedOnlyOnClickListener.create {
                      // From this screen pageIndex is normally 0, so the first page screen gets
                      // index 1.
                      switchPage(pageIndex + 1, checkInResult)
                    }
                  )
                  .build()
              )
            }

            setSingleList(builder.build())
          }
        }
        .build()
    }
  }

  override fun onScreenResumed() {
    // After returning from FuelingDetailsScreen for a pump chosen on a later page, the same page
    // is pushed again so the user lands back on it. The size check skips this when every pump fits
    // on one grid.
    if (
      checkInResult != null &&
        pageIndex > 0 &&
        selectedPump > 0 &&
        checkInResult!!.availablePumps.size > contentLimit
    ) {
      switchPage(
        pageIndex,
        checkInResult = checkInResult!!,
      )
    }
    // Clearing this means later resumes, such as backing out of a page, do not push the page
    // again.
    selectedPump = 0
  }

  fun onPumpSelected(pumpNumber: Int, checkInResult: CheckInResult) {
    val result =
      checkInResult.copy(
        data = checkInResult.data.copy(pumpNumber = pumpNumber),
      )

    pushScreen(FuelingDetailsScreen(chevContext = chevContext, checkInResult = result))

    selectedPump = pumpNumber
    // When the pump was chosen on this screen's own grid, the tiles stay visible. When it was
    // chosen on a later page, the grid shows loading, because onScreenResumed will push that page
    // again.
    setContentDirty(pageIndex != 0)
    // The rewards flag comes from the stored result and is false while it is null.
    chevContext.analyticsHelper.trackAddToCart(
      pumpNumber,
      store,
      this.checkInResult?.data?.store?.hasChevTexRewards == true,
      CoreAnalytics.Scope.CAR,
    )
  }

  fun switchPage(newPageIndex: Int, checkInResult: CheckInResult) {
    // The page screen gets the full pump list and uses the page index to pick its slice. The state
    // updates below run only after the post executes.
    mainHandler.post {
      val pageScreen =
        SelectPumpPageScreen(chevContext, checkInResult.availablePumps, newPageIndex)
      // A direct push is made only on the main thread. On any other thread, the push is sent to
      // the Main dispatcher.
      if (Looper.getMainLooper().getThread() === Thread.currentThread()) {
        // Current thread is Main thread.
        pageScreen.screenManager.pushForResult(pageScreen, SwitchPageResultListener(pageScreen, this, this, checkInResult))
      } else {
        // Current thread is not Main thread.
        CoroutineScope(Dispatchers.Main).launch {
          pageScreen.screenManager.pushForResult(pageScreen, SwitchPageResultListener(pageScreen, this@SelectPumpScreen, this@SelectPumpScreen, checkInResult))
        }
      }
      // pageIndex must record the pushed page so that onScreenResumed can reopen it.
      pageIndex = newPageIndex
      setContentDirty(true)
    }
  }

  companion object {
    /**
     * Draws the text in white, centered on a 64×64 circle filled with the accent color, and wraps
     * the bitmap as a CarIcon.
     */
    private fun createPumpCarIcon(text: String, screen: SelectPumpScreen): CarIcon {
      val bmpSize = 64
      val circleSize = bmpSize.toFloat()
      val primaryColor =
        ContextCompat.getColor(screen.carContext, R.color.paletteAccentPrimary)
      val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          // The text size is 64 − 30 = 34 px, which leaves a margin inside the circle.
          setTextSize(circleSize - 15f * 2)
          color = Color.WHITE
          setTextAlign(Paint.Align.CENTER)
        }
      val circlePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          color = primaryColor
        }
      val testBitmap = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(testBitmap)
      canvas.drawCircle(circleSize / 2, circleSize / 2, circleSize / 2, circlePaint)

      // Ascent is negative, so subtracting the average of ascent and descent moves the baseline
      // down. This centers the glyphs vertically on the circle's middle.
      val textY: Float = (circleSize / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)
      canvas.drawText(text, circleSize / 2, textY, textPaint)

      return CarIcon.Builder(IconCompat.createWithBitmap(testBitmap)).build()
    }

    private fun createPumpItem(
      pumpNumber: Int,
      screen: SelectPumpScreen,
      checkInResult: CheckInResult,
    ): GridItem {
      // The tile's click works only while the car is parked, and it passes the unchanged check-in
      // result for copying.
      return GridItem.Builder()
        .setImage(createPumpCarIcon(pumpNumber.toString(), screen))
        .setTitle(screen.getFormattedString(R.string.pump_number, pumpNumber))
        .setOnClickListener(
          ParkedOnlyOnClickListener.create {
            screen.onPumpSelected(pumpNumber, checkInResult)
          }
        )
        .build()
    }
  }
}
