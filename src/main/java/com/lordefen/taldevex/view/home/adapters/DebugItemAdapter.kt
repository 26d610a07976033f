/*
 * Shows a list of strings in a RecyclerView, with one inflated debug tile per entry whose data
 * text is set to the string at that position. The list is read directly on each bind and count, so
 * a change to it must be followed by an adapter notification.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.NerdListTileDebugItemBinding

class DebugItemAdapter (
private val dataItems: List<String>) :
    RecyclerView.Adapter<DebugItemAdapter.DebugItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugItemViewHolder {
        val binding = NerdListTileDebugItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DebugItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DebugItemViewHolder, position: Int) {
        holder.bind(dataItems[position])
    }

    override fun getItemCount(): Int { return dataItems.size }

    inner class DebugItemViewHolder(private val binding: NerdListTileDebugItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dataItem: String) {
            binding.data.text = dataItem
        }
    }
}
