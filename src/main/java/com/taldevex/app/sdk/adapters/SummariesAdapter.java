/*
 * Lists name and value pairs from a map, one row per entry, with the key as the name and the value
 * beside it. Row order is the map's iteration order, which a HashMap does not tie to insertion
 * order.
 */
package com.taldevex.app.sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevex.app.R;

import java.util.HashMap;
import java.util.Map;

public class SummariesAdapter extends RecyclerView.Adapter<SummariesAdapter.ViewHolder> {

    private final Context context;
    private HashMap<String, String> summaries;

    public SummariesAdapter(Context context, HashMap<String, String> summaries) {
        this.context = context;
        this.summaries = summaries;
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A map has no index, so the entry is found by walking and counting; for example, position
        // 2 stops at the third entry. Each bind takes up to position + 1 steps, and rows match
        // positions only while the map is unchanged.
        int index = 0;
        for (Map.Entry<String, String> entry : summaries.entrySet()) {
            if (index == position){
                holder.valueText.setText(entry.getValue());
                holder.nameText.setText(entry.getKey());
                break;
            }
            index++;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.summary_row, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, valueText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.summary_name_text_view);
            valueText = itemView.findViewById(R.id.summary_value_text_view);
        }
    }
}
