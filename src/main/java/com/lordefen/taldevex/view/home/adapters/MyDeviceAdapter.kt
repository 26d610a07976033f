/*
 * Lists the user's RMSensor records, showing each name and an icon that GlobalFunctions picks from
 * that name. Each row has a buy button that either opens a shop page or is hidden, depending on
 * the forSale flag fixed when the adapter is built.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileMySensorBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor

class MyDeviceAdapter(private val sensors: List<RMSensor>,
                      private val forSale: Boolean) : RecyclerView.Adapter<MyDeviceAdapter.MyDeviceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDeviceViewHolder {
        val binding = ListTileMySensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyDeviceViewHolder, position: Int) {
        holder.bind(sensors[position])
    }

    override fun getItemCount(): Int { return sensors.size }

    inner class MyDeviceViewHolder(private val binding: ListTileMySensorBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sensor: RMSensor) {
            binding.name.text = sensor.sensorName
            binding.icon.setImageResource(GlobalFunctions().imageToSensorWithName(sensor.sensorName))
            // forSale is the same for every row, so a recycled holder never needs a hidden buy
            // button shown again.
            if (forSale) {
                binding.buy.setOnClickListener { GlobalFunctions().goToUrl("https://shop.example/", binding.root.context) }
            } else {
                binding.buy.visibility = View.GONE
            }
        }
    }
}
