/*
 * Inflates a dashboard card under the app's theme in Robolectric. It checks that CardView
 * attributes, which the library reads by fixed ids, resolve to the same ids in the app's resource
 * table. It then checks that the card picks up its corner radius and background color.
 */
package com.lordefen.taldevex

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourceIdsTest {

    /** androidx/cardview/R.java keeps fixed numbers: the compiled table must give those names the same ids. */
    @Test
    fun cardReadsCornerAndBackgroundThroughPinnedIds() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TaldeVex)
        val res = context.resources
        // getIdentifier finds each name in the app's own table; equality with the library constant
        // shows the fixed number holds.
        assertEquals(androidx.cardview.R.attr.cardBackgroundColor, res.getIdentifier("cardBackgroundColor", "attr", context.packageName))
        assertEquals(androidx.cardview.R.style.CardView_Light, res.getIdentifier("CardView.Light", "style", context.packageName))
        // Material and CardView must share one cardCornerRadius id, or lookups through one would
        // miss values set through the other.
        assertEquals(androidx.cardview.R.attr.cardCornerRadius, com.google.android.material.R.attr.cardCornerRadius)

        val card = LayoutInflater.from(context).inflate(R.layout.card_dashboard_time, null) as MaterialCardView
        // 12 dp converted to pixels for the test display's density; the 0.01 tolerance absorbs
        // float rounding.
        val twelveDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, res.displayMetrics)
        assertEquals(twelveDp, card.radius, 0.01f)
        assertEquals(ContextCompat.getColor(context, R.color.white), card.cardBackgroundColor.defaultColor)
    }
}
