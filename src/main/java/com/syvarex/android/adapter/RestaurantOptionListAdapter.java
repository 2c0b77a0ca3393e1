/*
 * Shows a list of option strings in a RecyclerView, one row per entry, each row inflated from the
 * option-item layout and holding a single text view.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RestaurantOptionListAdapter extends RecyclerView.Adapter<RestaurantOptionListAdapter.ViewHolder> {

    public Context context;
    /**
     * Held by reference, so the row count follows this list's size; changes to it need a notify
     * call on the adapter before the view shows them.
     */
    public ArrayList<String> options;


    public RestaurantOptionListAdapter(Context context, ArrayList<String> items)
    {
        this.context = context;
        this.options = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_restaurant_options_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Adapter position maps one-to-one to the list index.
        holder.optionText.setText(this.options.get(position));
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public LocaleAwareTextView optionText;

        public ViewHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.txtOption);
        }
    }
}
