package com.fenbenix.utils

import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpDateTextWatcherTest {

    // Types text one character at a time through the watcher, as an EditText would.
    private fun type(text: String): String {
        val watcher = ExpDateTextWatcher()
        val editable = SpannableStringBuilder()
        text.forEach { c ->
            watcher.beforeTextChanged(editable.toString(), editable.length, 0, 1)
            editable.append(c)
            watcher.afterTextChanged(editable)
        }
        return editable.toString()
    }

    @Test
    fun month_isPaddedOrCompletedWithSlash() {
        assertEquals("04/", type("4"))
        assertEquals("12/", type("12"))
        assertEquals("1", type("13"))
        assertEquals("12/34", type("12345"))
    }

    @Test
    fun deleting_isLeftAlone() {
        val watcher = ExpDateTextWatcher()
        val editable = SpannableStringBuilder("12/")
        watcher.beforeTextChanged("12/", 2, 1, 0)
        editable.delete(2, 3)
        watcher.afterTextChanged(editable)
        assertEquals("12", editable.toString())
    }
}
