/*
 * Lists registered centers in a RecyclerView, showing each branch name, a pending or enrolled
 * state and a nested list of its rooms. A tap on a row hands the whole RMRegisteredCenter to the
 * onClick callback supplied by the caller.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileLinkedCenterBinding
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter

class LinkedCenterAdapter(private val centers: List<RMRegisteredCenter>,
                          private val onClick:(RMRegisteredCenter) -> Unit) :
    RecyclerView.Adapter<LinkedCenterAdapter.LinkedCenterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedCenterViewHolder {
        val binding = ListTileLinkedCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkedCenterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LinkedCenterViewHolder, position: Int) {
        holder.bind(centers[position])
    }

    override fun getItemCount(): Int { return centers.size }

    inner class LinkedCenterViewHolder(private val binding: ListTileLinkedCenterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rmRegisteredCenter: RMRegisteredCenter) {
            binding.centerName.text = rmRegisteredCenter.chain.branch.name
            // The listener is replaced on every bind, so a recycled row reports the center it now
            // shows.
            binding.root.setOnClickListener { onClick(rmRegisteredCenter) }
            // This is an exact, case-sensitive match: only "pending" gives the pending label and
            // colour, and any other status falls to enrolled. Both branches set the text, the text
            // colour and the divider colour, so no state leaks from a recycled row.
            if (rmRegisteredCenter.chain.branch.status == "pending") {
                binding.state.text = binding.root.context.getString(R.string.pending)
                binding.state.setTextColor(binding.root.context.getColor(R.color.training_four_l))
                binding.stateDivider.setBackgroundColor(binding.root.context.getColor(R.color.training_four_l))
            } else {
                binding.state.text = binding.root.context.getString(R.string.enrolled)
                binding.state.setTextColor(binding.root.context.getColor(R.color.link_l))
                binding.stateDivider.setBackgroundColor(binding.root.context.getColor(R.color.link_l))
            }
            // A new adapter for the room list is built on every bind from this center's rooms.
            binding.rooms.adapter = RoomAdapter(rmRegisteredCenter.chain.branch.rooms)
        }
    }
}
