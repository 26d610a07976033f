/*
 * Shows the user's training sessions as tappable rows with type, calories, a start date as day and
 * month name, and a picture picked at random. The list is mutable and shared with the caller, so
 * insertions and deletions go through addItem and deleteItem, which edit it and tell RecyclerView
 * to redraw. A deletion is first sent through the view model, and the list changes only once the
 * observed result comes back.
 */
package com.lordefen.taldevex.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.taldevex.R
import com.lordefen.taldevex.databinding.ListTileTrainingBinding
import com.lordefen.taldevex.util.StringFormatter
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.taldevex.app.sdk.api.dto.training.TrainingListObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class TrainingAdapter(var trainings: MutableList<TrainingListObject>,
                      var trainingViewModel: TrainingViewModel,
                      private val onClick: (TrainingListObject) -> Unit
) : RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder>() {

    /**
     * Reads start times written as date, a literal T, then time to the second, with no zone, using
     * the device locale and time zone.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private val dateFormatter = SimpleDateFormat("dd MMMM", Locale.getDefault())
    /**
     * A single generator is shared by all rows, so each bind draws the next value from one
     * sequence.
     */
    private val random = Random()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingViewHolder {
        val binding = ListTileTrainingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrainingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) {
        holder.bind(trainings[position])
    }

    /**
     * The row is removed only when the result emitted for the delete has a true second value;
     * otherwise the list stays as it was and the swiped row is drawn back in place.
     */
    fun deleteItem(position: Int, lifecycleOwner: LifecycleOwner) {
        val training = trainings[position]
        // The training is kept by reference because the list may shift or shrink before the
        // observed result arrives.
        val result = trainingViewModel.deleteTrainingOnWs(training.training_uuid)
        result.observe(lifecycleOwner) {
                // Removing the observers first makes the handler run for one emission only, so a
                // later value cannot delete or redraw again.
                result.removeObservers(lifecycleOwner)
                // The row is looked up again by identity, not by the old position; if it is
                // already gone, for example removed by another call, nothing is done.
                val index = trainings.indexOfFirst { item -> item === training }
                if (index < 0) return@observe
                if (it.second) {
                    trainings.removeAt(index)
                    notifyDataSetChanged()
                } else notifyItemChanged(index)
            }
    }

    /**
     * Inserts at the given index, which must be from 0 to the current size. The whole list is
     * redrawn afterwards.
     */
    fun addItem(position: Int, training: TrainingListObject) {
        trainings.add(position, training)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trainings.size

    inner class TrainingViewHolder(private val binding: ListTileTrainingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(training: TrainingListObject) {
            // A space between date and time becomes the literal T, so both spellings match the
            // parser's pattern.
            val start: Date? = parser.parse(training.start.replace(" ", "T"))
            binding.name.text = training.training_type

            // With no calorie total, the row shows a double-slash placeholder instead of a number.
            if (training.summaries.calories_tot != null) {
                binding.kcal.text = binding.root.context.getString(R.string.count_kcal, StringFormatter.twoDecimals(training.summaries.calories_tot!!.toFloat()))
            } else {
                binding.kcal.setText(R.string.double_slash)
            }
            if (start != null) binding.date.text = dateFormatter.format(start)
            // nextInt(3) gives 0 to 2, so the case is 1, 2 or 3, and 3 falls to the else branch.
            // The picture is drawn again on every bind, so a row rebound after scrolling may show
            // a different one.
            when(random.nextInt(3) + 1){
                1 -> binding.image.setImageResource(R.drawable.background_training_session)
                2 -> binding.image.setImageResource(R.drawable.training_type_two)
                else -> binding.image.setImageResource(R.drawable.training_type_three)
            }
            binding.root.setOnClickListener { onClick(training) }
        }
    }
}
