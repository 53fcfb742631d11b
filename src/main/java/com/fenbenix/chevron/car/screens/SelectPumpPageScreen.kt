/*
 * Builds a car-screen grid for one page of pump numbers. Each pump is drawn as a white number
 * inside a filled circle on a small bitmap. A "<" previous item always comes first, and a ">" next
 * item comes last only when more pumps remain after this page. The page slice comes from the
 * inherited contentLimit together with pageNumber. Paging clicks go to PumpPageSwitchClickListener
 * with 0 or 1, pump clicks go to PumpSelectClickListener with the pump number, and every click is
 * wrapped as parked-only.
 */
package com.fenbenix.chevron.car.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

/**
 * Pump selection screen
 */
class SelectPumpPageScreen(chevContext: ChevronCarContext, val pumps: List<Int>, val pageNumber: Int) : BaseChevronCarScreen(chevContext) {
    /**
     * Items are added in a fixed order: previous, then this page's pumps, then next if this is not
     * the final page.
     */
    override fun onGetTemplate(): Template {
        val list = ItemList.Builder()
        val previous = GridItem.Builder()
        val previousCircleColor = ContextCompat.getColor(carContext, R.color.paletteAccentPrimary)
        val circleRadiusPrev = 32
        val bitmapSizePrev = 64
        // This gives 34 px text inside a 64 px bitmap, which the radius-32 circle fills edge to
        // edge.
        val textSizePrev = 64f - 15f * 2
        val textPaintPrev = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = textSizePrev
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val circlePaintPrev = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = previousCircleColor
        }
        // ARGB_8888 keeps the corners outside the circle transparent, so only the circle shows in
        // the icon.
        val bitmapPrev = Bitmap.createBitmap(bitmapSizePrev, bitmapSizePrev, Bitmap.Config.ARGB_8888)
        val canvasPrev = Canvas(bitmapPrev)

        val centerXPrev = bitmapSizePrev / 2f
        val centerYPrev = bitmapSizePrev / 2f

        canvasPrev.drawCircle(centerXPrev, centerYPrev, circleRadiusPrev.toFloat(), circlePaintPrev)

        // ascent() is negative, so this moves the baseline down by half the glyph height to centre
        // the glyph vertically. For example, ascent -30 and descent 8 give 32 - (-22)/2 = 43.
        val textYPrev = centerYPrev - (textPaintPrev.ascent() + textPaintPrev.descent()) / 2
        canvasPrev.drawText("<", centerXPrev, textYPrev, textPaintPrev)
        val previousIcon = CarIcon.Builder(
            IconCompat.createWithBitmap(bitmapPrev)
        ).build()
        // The previous item is added on every page and passes 0 to the page-switch listener.
        // ParkedOnlyOnClickListener lets the click act only while the car is parked.
        previous.setImage(previousIcon).setTitle(getString(R.string.previous))
            .setOnClickListener(
                ParkedOnlyOnClickListener.create(
                    PumpPageSwitchClickListener(
                        this,
                        0
                    )
                )
            )
        list.addItem(previous.build())
        // pageNumber counts from 1 here. Page 1 starts at index contentLimit - 1, and each later
        // page advances by contentLimit - 2 because the previous and next items take two grid
        // slots. With contentLimit = 6, page 1 starts at 5 and page 2 at 9.
        val gridStart = contentLimit - 1 + ((pageNumber - 1) * (contentLimit - 2))
        // This is the final page when the remaining pumps fit beside the previous item alone, with
        // no next item. With contentLimit = 6, 14 pumps on page 2 leave 5 (final page), and 15
        // leave 6 (not final).
        val finalPage = pumps.size - gridStart <= contentLimit - 1
        // gridEnd is a count passed to take(), not an end index. The final page gives the next
        // item's slot to a pump. With contentLimit = 6, the final page shows up to 5 pumps and any
        // other page shows exactly 4.
        val gridEnd = if (finalPage) contentLimit - 1 else contentLimit - 2
        // If gridStart is past the end of pumps, drop() returns an empty list and only the
        // previous item is shown.
        pumps.drop(gridStart).take(gridEnd).forEach {
            val item = GridItem.Builder()
            // The colour and paints are rebuilt for each pump. They match the previous and next
            // icons, so all items look alike.
            val circleColor = ContextCompat.getColor(carContext, R.color.paletteAccentPrimary)
            // The circle shows the raw number, and the number's width is not checked against the
            // 64 px bitmap.
            val text = it.toString()
            val circleRadius = 32
            val bitmapSize = 64
            val textSize = 64f - 15f * 2
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = textSize
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
            }
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = circleColor
            }
            val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Calculate the center of the bitmap
            val centerX = bitmapSize / 2f
            val centerY = bitmapSize / 2f

            // Draw the circle
            canvas.drawCircle(centerX, centerY, circleRadius.toFloat(), circlePaint)

            // Calculate the y position for the text
            val textY = (centerY - (textPaint.ascent() + textPaint.descent()) / 2)

            // Draw the text in the center
            canvas.drawText(text, centerX, textY, textPaint)
            val icon = CarIcon.Builder(
                IconCompat.createWithBitmap(bitmap)
            ).build()
            // The title formats the pump number into R.string.pump_number, while the icon shows
            // the number on its own.
            item
                .setImage(icon)
                .setTitle(getFormattedString(R.string.pump_number, it))
                .setOnClickListener(
                    ParkedOnlyOnClickListener.create(
                        PumpSelectClickListener(
                            this,
                            it
                        )
                    )
                )
            list.addItem(item.build())
        }
        // The next item is added only when finalPage is false, which is the case the gridEnd of
        // contentLimit - 2 leaves room for.
        if (!finalPage) {
            val next = GridItem.Builder()
            val nextCircleColor = ContextCompat.getColor(carContext, R.color.paletteAccentPrimary)
            val circleRadiusNext = 32
            val bitmapSizeNext = 64
            val textSizeNext = 64f - 15f * 2
            val textPaintNext = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = textSizeNext
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
            }
            val circlePaintNext = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = nextCircleColor
            }
            val bitmapNext = Bitmap.createBitmap(bitmapSizeNext, bitmapSizeNext, Bitmap.Config.ARGB_8888)
            val canvasNext = Canvas(bitmapNext)

            val centerXNext = bitmapSizeNext / 2f
            val centerYNext = bitmapSizeNext / 2f

            canvasNext.drawCircle(centerXNext, centerYNext, circleRadiusNext.toFloat(), circlePaintNext)

            val textYNext = centerYNext - (textPaintNext.ascent() + textPaintNext.descent()) / 2
            canvasNext.drawText(">", centerXNext, textYNext, textPaintNext)
            val nextIcon = CarIcon.Builder(
                IconCompat.createWithBitmap(bitmapNext)
            ).build()
            // The next item passes 1 to the same page-switch listener that the previous item gives
            // 0.
            next.setImage(nextIcon).setTitle(getString(R.string.next))
                .setOnClickListener(
                    ParkedOnlyOnClickListener.create(
                        PumpPageSwitchClickListener(
                            this,
                            1
                        )
                    )
                )
            list.addItem(next.build())
        }
        // The header gives the standard back action, and all items share one grid list.
        return GridTemplate.Builder()
            .setHeader(Header.Builder().setTitle(getString(R.string.select_pump)).setStartHeaderAction(Action.BACK).build())
            .setSingleList(list.build()).build()
    }

    /**
     * This returns a constant category for analytics, the same on every page.
     */
    override fun getAnalyticsScreenCategory(): String {
        return "fueling"
    }

    /**
     * This returns the same screen name on every page, so analytics does not tell pages apart.
     */
    override fun getAnalyticsScreenName(): String {
        return "paySelectPump"
    }
}
