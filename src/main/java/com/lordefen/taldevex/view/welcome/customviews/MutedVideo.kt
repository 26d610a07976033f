package com.lordefen.taldevex.view.welcome.customviews

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that plays without sound and without taking the audio focus, so a background video
 * never interrupts the user's music. The volume is set to zero before any prepared listener that
 * the caller sets runs.
 */
class MutedVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        setOnPreparedListener(null)
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        super.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            listener?.onPrepared(mp)
        }
    }
}
