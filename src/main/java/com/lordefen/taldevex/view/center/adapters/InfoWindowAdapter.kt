/*
 * Builds the custom Google Maps info window for center markers. The center's data travels inside
 * the marker snippet: JSON text, then a pipe, then the user's location. Those two parts are parsed
 * again on every call to fill a single shared layout with name, address, distance and description.
 * The center's logo, if it has one, loads asynchronously through Glide. Because the map draws the
 * window once, the window is re-shown after a slow load so the picture appears.
 */
package com.lordefen.taldevex.view.center.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.InfoWindowLayoutBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.StringFormatter
import com.lordefen.taldevex.util.toastShort
import com.taldevex.app.sdk.api.dto.center.RMCenterObject

class InfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * One binding is inflated up front and reused for every marker. It is filled in place on each
     * call, so only one window's contents exist at a time.
     */
    private var binding: InfoWindowLayoutBinding? = InfoWindowLayoutBinding.inflate(LayoutInflater.from(context),null,false)

    override fun getInfoContents(p0: Marker): View {
        TODO("Not yet implemented")
    }

    /**
     * The window is rebuilt on every show. A null snippet skips all filling and returns the layout
     * still holding the last center's data.
     */
    override fun getInfoWindow(marker: Marker): View {
        if (marker.snippet != null) {
            // snippet format: "<center json>|<user location>"
            val compaundMarker = marker.snippet!!.split("|")
            // The split needs both parts. A snippet without "|" has no index 1, and the next line
            // then throws.
            val jObject = GlobalFunctions().gsonParser!!.fromJson(compaundMarker[0], RMCenterObject::class.java)
            val distance = GlobalFunctions().getCenterDistance(jObject, compaundMarker[1])

            // Every multimedia entry whose usage type is "logo" starts a load into the same icon
            // view, so the last one to finish is what shows.
            binding?.let {vBinding ->
                jObject.multimedia?.let {
                    for(media in it) {
                        if (media.usage_type == "logo") {
                            Glide.with(context).load(media.url).placeholder(R.drawable.rook_rate)
                                .error(R.drawable.rook_rate)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

                                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                        // Redraw the window once the logo arrives from outside the memory cache.
                                        if (dataSource != DataSource.MEMORY_CACHE) {
                                            // Re-showing makes the map call getInfoWindow again
                                            // and start a new load. That load is served from the
                                            // memory cache, so this branch is skipped and the
                                            // redraw loop ends after one extra pass.
                                            Handler(Looper.getMainLooper()).post {
                                                if (marker.isInfoWindowShown) marker.showInfoWindow()
                                            }
                                        }
                                        return false
                                    }
                                })
                                .into(vBinding.centerIcon)
                        }
                    }
                }

                vBinding.centerName.text = jObject.branch_name
                vBinding.centerAddress.text = jObject.location.address_line_1
                // Distance is printed with two decimals plus the unit, for example 3.456 becomes
                // "3.46 km" if the formatter rounds.
                vBinding.centerKm.text = StringFormatter.twoDecimals(distance) + " km"
                vBinding.centerDescription.text = jObject.branch_description
                vBinding.enroll.setOnClickListener {  context.toastShort("ENROLL") }
            }
        }

        return binding!!.root
    }
}
