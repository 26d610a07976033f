/*
 * Lists the user's sensors like the plain sensor list, but also marks the one whose MAC address
 * matches the connected Bluetooth device. Each bind first restores the name colour and state icon
 * taken from the freshly inflated row. It then applies the near or far styling and, last, the
 * connected styling, which overrides both. The connected device is fixed when the adapter is
 * built, and nothing here changes it later.
 */
package com.lordefen.taldevex.view.home.adapters

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileSensorBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.view.home.custom.CustomUserSensor

class SensorAdapterWithState(private val sensors: List<CustomUserSensor>, private val connected: BluetoothDevice?, private val onClick: (CustomUserSensor) -> Unit) : RecyclerView.Adapter<SensorAdapterWithState.SensorWithStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorWithStateViewHolder {
        val binding = ListTileSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SensorWithStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SensorWithStateViewHolder, position: Int) {
        holder.bind(sensors[position])
    }

    override fun getItemCount(): Int = sensors.size

    inner class SensorWithStateViewHolder(private val binding: ListTileSensorBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once, when the holder is created from the layout, so the inflated colours and
         * icon are saved before any bind alters them.
         */
        private val defaultNameColors = binding.name.textColors
        private val defaultStateIcon = binding.stateIcon.drawable
        fun bind(sensor: CustomUserSensor) {

            val context = binding.root.context

            // This reset is needed because only the connected branch changes the name colour and
            // icon drawable. Without it, a recycled row that once showed the connected sensor
            // would keep the link colour and Bluetooth-connected icon for an unrelated sensor.
            binding.name.setTextColor(defaultNameColors)
            binding.stateIcon.setImageDrawable(defaultStateIcon)

            binding.name.text = sensor.sensor.sensorName
            binding.icon.setImageResource(GlobalFunctions().imageToSensorWithName(sensor.sensor.sensorName))
            binding.root.setOnClickListener { onClick(sensor) }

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

            // The connected styling applies only when the sensor has a MAC, a device is connected,
            // and the two address strings are equal. It runs after the near or far block, so even
            // a far sensor that matches gets a visible "connected" state. Because setTextColor
            // with a single colour covers every state, its disabled name still shows black.
            if(sensor.sensor.sensorMac != null){
                if(connected != null){
                    if(sensor.sensor.sensorMac == connected.address){
                        binding.name.setTextColor(context.getColor(R.color.black))
                        binding.state.setText(R.string.connected)
                        binding.state.setTextColor(context.getColor(R.color.link_l))
                        binding.stateIcon.setColorFilter(context.getColor(R.color.link_l))
                        binding.stateIcon.setImageResource(R.drawable.ic_bluetooth_connected)
                        binding.divider.setBackgroundColor(context.getColor(R.color.link_l))
                        binding.state.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
