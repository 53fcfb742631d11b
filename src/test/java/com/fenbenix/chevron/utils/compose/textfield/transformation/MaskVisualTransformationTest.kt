package com.fenbenix.chevron.utils.compose.textfield.transformation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskVisualTransformationTest {

    private val date = MaskVisualTransformation("##/##/####") { SpanStyle(color = Color.Gray) }

    @Test
    fun filter_putsTypedDigitsIntoSlots() {
        assertEquals("01/02", date.filter(AnnotatedString("0102")).text.text)
        assertEquals("01/02/1990", date.filter(AnnotatedString("01021990")).text.text)
        // Characters past the last slot are not shown.
        assertEquals("01/02/1990", date.filter(AnnotatedString("0102199012")).text.text)
        assertEquals("", date.filter(AnnotatedString("")).text.text)
    }

    @Test
    fun offsets_mapAcrossTheSeparators() {
        val mapping = date.filter(AnnotatedString("01021")).offsetMapping
        assertEquals(0, mapping.originalToTransformed(0))
        assertEquals(2, mapping.originalToTransformed(2))
        assertEquals(4, mapping.originalToTransformed(3))
        assertEquals(7, mapping.originalToTransformed(5))
        assertEquals(3, mapping.transformedToOriginal(4))
        assertEquals(5, mapping.transformedToOriginal(7))
    }

    @Test
    fun phoneMask_leadingLiteralAndCursorAtEnd() {
        val phone = MaskVisualTransformation("(###) ###-####")
        val out = phone.filter(AnnotatedString("5551234567"))
        assertEquals("(555) 123-4567", out.text.text)
        assertEquals(out.text.length, out.offsetMapping.originalToTransformed(10))
        assertEquals("(555", phone.filter(AnnotatedString("555")).text.text)
        assertEquals(2, phone.filter(AnnotatedString("5")).offsetMapping.originalToTransformed(1))
    }

    @Test
    fun dateOfBirthHint_hidesTypedPartAndShowsTheRest() {
        val hint = DateOfBirthVisualTransformation.applyTransformation(date, "0102")
        assertEquals("01/02/YYYY", hint.text)
        assertEquals(Color.Transparent, hint.spanStyles.first { it.start == 0 }.item.color)
        assertEquals(Color.Gray, hint.spanStyles.first { it.start == 5 }.item.color)
        assertEquals("MM/DD/YYYY", DateOfBirthVisualTransformation.transform(date, "").text)
    }
}
