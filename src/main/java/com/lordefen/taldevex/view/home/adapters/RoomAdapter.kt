/*
 * Shows a fixed list of registered rooms in a RecyclerView, one row per room, with each row
 * showing only the room's name. A holder is inflated from the row layout, and each bind fills it
 * with the room at that position. The adapter never edits the list and sends no change notices.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileRoomBinding
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom

class RoomAdapter(private val rooms: List<RMRegisteredRoom>) : RecyclerView.Adapter<RoomAdapter.RoomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        // Passing false for attaching keeps the inflater from adding the row to the parent, since
        // RecyclerView adds each holder's view itself.
        val binding = ListTileRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.bind(rooms[position])
    }

    override fun getItemCount(): Int = rooms.size

    inner class RoomViewHolder(private val binding: ListTileRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rmRegisteredRoom: RMRegisteredRoom) {
            binding.name.setText(rmRegisteredRoom.name)
        }
    }
}
