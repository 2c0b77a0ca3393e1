/*
 * Shows a single-choice list of credit strings, where a tick icon and a darker text colour mark
 * the row at selectedPosition. A click stores the new position, tells the listener with true and
 * redraws every row, so the previous tick is cleared. The first selection comes from the
 * constructor; a value that matches no row leaves every row unticked.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnCheckChangedListener;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewIncreaseCreditListAdapter extends RecyclerView.Adapter<RecyclerViewIncreaseCreditListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<String> items;
    public int selectedPosition;
    public OnCheckChangedListener checkListener;

    public RecyclerViewIncreaseCreditListAdapter(Context _context, ArrayList<String> _items, int _selectedPosition, OnCheckChangedListener _checkListener) {

        this.context = _context;
        this.items = _items;
        this.selectedPosition = _selectedPosition;
        this.checkListener = _checkListener;

    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.titleText.setText(items.get(position));

        // Only the row equal to selectedPosition gets the "on" tick and primary text colour; every
        // other row is reset, because recycled views may keep old styling.
        if (position == selectedPosition) {
            holder.checkIcon.setImageResource(R.drawable.svg_tick_on);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkIcon.setImageResource(R.drawable.svg_tick_off);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        // The lambda captures the position from bind time; the full redraw after each click
        // rebinds it.
        holder.container.setOnClickListener(view -> onItemChecked(position, view));
    }

    private void onItemChecked(int position, View view) {

        // The selection is stored before the listener runs, so a call to getSelectedItemPosition
        // from the callback already returns the clicked row.
        this.selectedPosition = position;

        if (checkListener != null)
            checkListener.onCheckChange(position, true);

        // A full redraw is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_increase_credit, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView titleText;
        public ImageView checkIcon;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtTitle);
            checkIcon = (ImageView) itemView.findViewById(R.id.imgCheck);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
        }
    }
}
