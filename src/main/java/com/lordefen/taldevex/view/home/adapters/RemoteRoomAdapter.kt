/*
 * Lists the rooms of a registered center by name and forwards the tapped RMRegisteredRoom to the
 * onClick callback supplied by the caller. The rooms list is indexed directly by adapter position,
 * so its size must match what getItemCount last reported.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileRemoteRoomBinding
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredRoom

class RemoteRoomAdapter(private val rooms: List<RMRegisteredRoom>,
                        private val onClick: (RMRegisteredRoom) -> Unit) :
    RecyclerView.Adapter<RemoteRoomAdapter.RemoteRoomViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteRoomViewHolder {
        val binding = ListTileRemoteRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RemoteRoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RemoteRoomViewHolder, position: Int) {
        holder.bind(rooms[position])
    }

    override fun getItemCount(): Int { return rooms.size }

    inner class RemoteRoomViewHolder(private val binding: ListTileRemoteRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rmRegisteredRoom: RMRegisteredRoom) {
            binding.name.text = rmRegisteredRoom.name
            // The listener is set again on every bind, so a recycled row reports the room it now
            // shows, not the one it was first created for.
            binding.root.setOnClickListener { onClick(rmRegisteredRoom) }
        }
    }
}
