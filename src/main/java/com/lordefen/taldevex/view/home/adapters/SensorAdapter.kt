/*
 * Lists the user's sensors as tappable rows, and each row shows the name, an icon chosen from that
 * name, and a state line that depends on whether the sensor is near. Each bind passes the sensor
 * at that position to the holder, which sets the views and a click listener that hands the same
 * sensor to the caller's callback. Near sensors show an enabled name and a "touch to connect"
 * prompt, while far ones show a disabled name with the state line hidden.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileSensorBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.view.home.custom.CustomUserSensor

class SensorAdapter(private val sensors: List<CustomUserSensor>, private val onClick: (CustomUserSensor) -> Unit) : RecyclerView.Adapter<SensorAdapter.SensorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
        val binding = ListTileSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SensorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        holder.bind(sensors[position])
    }

    override fun getItemCount(): Int = sensors.size

    inner class SensorViewHolder(private val binding: ListTileSensorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sensor: CustomUserSensor) {
            val context = binding.root.context
            binding.name.text = sensor.sensor.sensorName
            binding.icon.setImageResource(GlobalFunctions().imageToSensorWithName(sensor.sensor.sensorName))
            // The listener is set again on every bind, so a recycled row reports the sensor it now
            // shows and not the one it showed before.
            binding.root.setOnClickListener { onClick(sensor) }

            // Holders are reused, so each branch sets the enabled state, icon tint, divider and
            // state visibility again; otherwise a row could keep the look of the sensor it showed
            // last.
            if (sensor.isNear) {
                binding.name.isEnabled = true
                binding.state.setText(R.string.touch_to_connect)
                binding.state.setTextColor(context.getColor(R.color.divider))
                binding.stateIcon.setColorFilter(context.getColor(R.color.black))
                binding.divider.setBackgroundColor(context.getColor(R.color.divider))
                binding.state.visibility = View.VISIBLE
            } else {
                binding.name.isEnabled = false
                binding.stateIcon.setColorFilter(context.getColor(R.color.divider))
                binding.divider.setBackgroundColor(context.getColor(R.color.divider))
                binding.state.visibility = View.GONE
            }
        }
    }
}
