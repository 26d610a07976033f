package com.lordefen.taldevex.view.center.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileCenterBinding
import com.taldevex.app.sdk.api.dto.center.RMCenterObject

class CenterAdapter(
    private val shorted: List<RMCenterObject>,
    private val validated: Map<RMCenterObject, String>,
    private val usrLocation: String,
    private val onClick: (RMCenterObject, String) -> Unit
) : RecyclerView.Adapter<CenterAdapter.CenterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CenterViewHolder {
        val binding: ListTileCenterBinding =
            ListTileCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CenterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CenterViewHolder, position: Int) {
        // Binding goes through the ordered list, so the map only supplies status and never decides
        // which centers appear.
        holder.bind(shorted[position])
    }

    override fun getItemCount() = shorted.size

    inner class CenterViewHolder(private val binding: ListTileCenterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(rmCenterObject: RMCenterObject) {
            // status: "NONE", "pending", any other value means enrolled

            val status = validated[rmCenterObject] ?: "NONE"
            val address1: String
            val address2: String
            val address3: String

            // Each address line becomes empty when it is a real null or the literal text "null",
            // so neither word reaches the screen.
            if (rmCenterObject.location != null) {
                address1 = if (rmCenterObject.location.address_line_1 == null || rmCenterObject.location.address_line_1 == "null") "" else rmCenterObject.location.address_line_1.toString()
                address2 = if (rmCenterObject.location.address_line_2 == null || rmCenterObject.location.address_line_2 == "null") "" else rmCenterObject.location.address_line_2.toString()
                address3 = if (rmCenterObject.location.address_line_3 == null || rmCenterObject.location.address_line_3 == "null") "" else rmCenterObject.location.address_line_3.toString()
            } else {
                address1 = ""
                address2 = ""
                address3 = ""
            }

            binding.name.text = rmCenterObject.branch_name

            // The status picks both the text and the colours, so a tile that is recycled from
            // another status gets every colour reset here.
            when (status) {
                "NONE" -> {
                    binding.address.text = ("$address1 $address2 $address3")
                    binding.address.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textMuted))
                    binding.divider.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.divider))
                }
                "pending" -> {
                    binding.address.setText(R.string.pending)
                    binding.address.setTextColor(ContextCompat.getColor(binding.root.context, R.color.training_four_l))
                    binding.divider.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.training_four_l))
                }
                else -> {
                    binding.address.setText(R.string.enrolled)
                    binding.address.setTextColor(ContextCompat.getColor(binding.root.context, R.color.link_l))
                    binding.divider.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.link_l))
                }
            }

            // The listener is replaced on every bind, so a recycled holder reports its current
            // center, and "NONE" when the map has no entry for it.
            binding.root.setOnClickListener { onClick(rmCenterObject, status) }
        }
    }

}
