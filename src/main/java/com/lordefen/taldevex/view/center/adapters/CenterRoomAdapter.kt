/*
 * Lists the rooms of a center in a RecyclerView, one tile per room in list order, and shows only
 * each room's name.
 */
package com.lordefen.taldevex.view.center.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileRoomBinding
import com.taldevex.app.sdk.api.dto.center.RMCenterRoom

class CenterRoomAdapter(
    private val rooms: List<RMCenterRoom>
) : RecyclerView.Adapter<CenterRoomAdapter.RoomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(ListTileRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // The position indexes straight into the room list, whose size getItemCount reports, so
        // the two always match.
        holder.bind(rooms[position])
    }

    override fun getItemCount() = rooms.size

    inner class RoomViewHolder(private val binding: ListTileRoomBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(rmCenterRoom: RMCenterRoom) {
            binding.name.text = rmCenterRoom.name
        }
    }

}
