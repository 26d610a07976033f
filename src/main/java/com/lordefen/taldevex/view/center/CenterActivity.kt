/*
 * Hosts the center screen by inflating its generated view binding and setting that binding's root
 * as the activity's content view.
 */
package com.lordefen.taldevex.view.center

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.databinding.ActivityCenterBinding

class CenterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

}
