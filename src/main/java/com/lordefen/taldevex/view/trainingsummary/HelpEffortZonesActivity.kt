package com.lordefen.taldevex.view.trainingsummary

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.R

/**
 * Explains the five effort zones that the training summary shows, with the zones' own texts.
 */
class HelpEffortZonesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_effort_zones)
        findViewById<TextView>(R.id.back)?.setOnClickListener { finish() }
    }
}
