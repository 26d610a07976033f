package com.lordefen.taldevex.util

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.roundToInt

/** The conversions the profile screens show and save: kg and lb, cm and feet with inches. */
class ProfileUnitsTest {

    @Test
    fun weightConvertsBetweenKilogramsAndPounds() {
        assertEquals(154.35f, UnitsConverter.fromKGtoLB(70f), 0.001f)
        assertEquals(70f, UnitsConverter.fromLBtoKG(154.35f), 0.001f)
    }

    @Test
    fun heightConvertsBetweenCentimetresAndFeetWithInches() {
        val ftIn = UnitsConverter.fromCMtoFTIN(180f)
        assertEquals(5f, ftIn[0])
        assertEquals(11, ftIn[1].roundToInt())
        assertEquals(0f, UnitsConverter.fromCMtoFTIN(182.88f)[1], 0.001f)
        assertEquals(180.34f, UnitsConverter.fromFTINtoCM(5f, 11f), 0.001f)
    }
}
