/*
 * Lists discovered Bluetooth devices as tappable rows, each with the device name and an icon
 * looked up from that name. The tapped BluetoothDevice goes to the onClick callback.
 */
package com.lordefen.taldevex.view.home.adapters

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileNewSensorBinding
import com.lordefen.taldevex.util.GlobalFunctions

class NewSensorAdapter(private val sensors: List<BluetoothDevice>, private val onClick:(BluetoothDevice) -> Unit) :
    RecyclerView.Adapter<NewSensorAdapter.NewSensorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSensorViewHolder {
        val binding = ListTileNewSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewSensorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewSensorViewHolder, position: Int) {
        holder.bind(sensors[position])
    }

    override fun getItemCount(): Int { return sensors.size }

    inner class NewSensorViewHolder(private val binding: ListTileNewSensorBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bluetoothDevice: BluetoothDevice) {
            // On Android 12 and later, reading the device name needs the Bluetooth connect
            // permission, and the same name picks the icon on the next line.
            binding.name.text = bluetoothDevice.name
            binding.icon.setImageResource(GlobalFunctions().imageToSensorWithName(bluetoothDevice.name))
            // The listener is set on every bind, so a recycled row reports its current device.
            binding.root.setOnClickListener { onClick(bluetoothDevice) }
        }
    }
}
