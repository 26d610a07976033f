/*
 * Shows profile menu entries, each a CustomProfileOption that supplies an icon resource and a
 * name. The tapped option is reported through the onClick callback given at construction.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileProfileOptionBinding
import com.lordefen.taldevex.view.home.custom.CustomProfileOption

class ProfileOptionAdapter(private val options: List<CustomProfileOption>,
                           private val onClick: (CustomProfileOption) -> Unit) :
    RecyclerView.Adapter<ProfileOptionAdapter.ProfileOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileOptionViewHolder {
        val binding = ListTileProfileOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileOptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int { return options.size }

    /**
     * This holds one tile's binding, and it is inner so bind can reach the adapter's onClick.
     */
    inner class ProfileOptionViewHolder(private val binding: ListTileProfileOptionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: CustomProfileOption) {
            binding.optionIcon.setImageResource(option.icon)
            binding.optionName.text = option.name
            // The listener captures this option and is replaced on each bind, so a recycled row
            // always reports the option it currently shows.
            binding.root.setOnClickListener { onClick(option) }
        }
    }
}
