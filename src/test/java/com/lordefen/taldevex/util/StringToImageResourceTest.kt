package com.lordefen.taldevex.util

import com.lordefen.taldevex.R
import org.junit.Assert.assertEquals
import org.junit.Test

class StringToImageResourceTest {

    /** A training type's icon comes from its UUID; an unknown (or empty) UUID gets the default, ic_running. */
    @Test
    fun knownTypeGetsItsIconAndUnknownTheDefault() {
        assertEquals(R.drawable.ic_yoga, StringToImageResource.fromTrainingTypeUUID("71cab709-501e-42df-8f8a-b70efc56c1bd"))
        assertEquals(R.drawable.ic_soccer, StringToImageResource.fromTrainingTypeUUID("238263e6-b62c-4b11-9ce9-b587aaa4f92f"))
        assertEquals(R.drawable.ic_running, StringToImageResource.fromTrainingTypeUUID("00000000-0000-0000-0000-000000000000"))
        assertEquals(R.drawable.ic_running, StringToImageResource.fromTrainingTypeUUID(""))
    }
}
