package com.fenbenix.utils

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.compose.ui.graphics.Color
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.buildImageUrl
import com.fenbenix.utils.ui.compose.colorToHex
import com.fenbenix.utils.ui.compose.parseHexColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stringFormatter_plainValueShowsAsIs_emptyIsEmpty() {
        assertEquals("Hello", StringFormatter("Hello").toString(context))
        assertTrue(StringFormatter("").isEmpty)
        assertTrue(StringFormatter.isEmpty(null))
        assertTrue(!StringFormatter("x").isEmpty)
    }

    @Test
    fun hexColors_roundTrip_invalidIsNull() {
        assertEquals("#0066B2", colorToHex(Color(0xFF0066B2)))
        assertEquals(Color(0xFFDC1332), parseHexColor("#DC1332"))
        assertNull(parseHexColor("not a color"))
        assertNull(parseHexColor(null))
    }

    @Test
    fun imageUrl_picksRenditionBucket() {
        assertTrue("assets/promo".buildImageUrl(400, isBanner = false).endsWith("_360.jpg"))
        assertTrue("assets/promo".buildImageUrl(300, null, isBanner = true).contains("/img_banner_"))
        assertTrue("assets/promo".buildImageUrl(2000, ".png", isBanner = false).endsWith("_1620.png"))
    }
}
