/*
 * Supplies the training-type spinner, showing each RMTrainingType's training name in black in both
 * the closed view and the drop-down. It keeps its own reference to the list given to the
 * superclass, and getCount, getItem and both view methods index that list, so a position means the
 * same item in each.
 */
package com.taldevex.app.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;

import java.util.List;

/**
 * Adaptador para el spinner de la lista de entrenamientos
 */
public class SpinnerAdapter extends ArrayAdapter<RMTrainingType> {

    private final Context context;
    private final List<RMTrainingType> trainingTypes;

    public SpinnerAdapter(Context context, int resource, List<RMTrainingType> trainingTypes) {
        super(context, resource, trainingTypes);
        this.context = context;
        this.trainingTypes = trainingTypes;
    }

    @Override
    public int getCount() {
        return trainingTypes.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and fills it from toString(); the cast
        // requires the resource to be a bare TextView, and the text is then replaced with the
        // training name.
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        int color = Color.BLACK;
        v.setTextColor(color);
        v.setText(trainingTypes.get(position).getTrainingName());
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        int color = Color.BLACK;
        v.setTextColor(color);
        v.setText(trainingTypes.get(position).getTrainingName());
        return v;
    }

    @Override
    public RMTrainingType getItem(int position) {
        return trainingTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items shift in the list.
        return position;
    }
}
