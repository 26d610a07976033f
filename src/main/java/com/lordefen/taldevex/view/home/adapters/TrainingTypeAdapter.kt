/*
 * Lists training types as tappable rows, each showing the type's name and an icon looked up from
 * its UUID. The list is fixed for the adapter's life, and a tap passes the bound training type to
 * the caller's callback.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.databinding.ListTileTrainingTypeBinding
import com.lordefen.taldevex.util.StringToImageResource
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType

class TrainingTypeAdapter(private val trainingTypes: List<RMTrainingType>, private val onClick: (RMTrainingType) -> Unit) : RecyclerView.Adapter<TrainingTypeAdapter.TrainingTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingTypeViewHolder {
        val binding = ListTileTrainingTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrainingTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrainingTypeViewHolder, position: Int) {
        holder.bind(trainingTypes[position])
    }

    override fun getItemCount(): Int = trainingTypes.size

    inner class TrainingTypeViewHolder(private val binding: ListTileTrainingTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(trainingType: RMTrainingType) {
            binding.name.text = trainingType.trainingName
            // The icon is chosen from the type's UUID, not from its display name.
            binding.icon.setImageResource(StringToImageResource.fromTrainingTypeUUID(trainingType.trainingTypeUUID))
            // The listener is reset on each bind, so a recycled row reports the type it shows now.
            binding.root.setOnClickListener { onClick(trainingType) }
        }
    }
}
