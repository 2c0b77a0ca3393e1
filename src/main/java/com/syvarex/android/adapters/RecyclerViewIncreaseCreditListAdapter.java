/*
 * Shows a list of text items as a single-choice list: the row at selectedPosition shows the ticked
 * icon and primary text color, and every other row shows the unticked icon and hint color. Tapping
 * a row stores its position as the new selection, tells the OnCheckChangedListener if one is set,
 * and rebinds all rows so the previous choice is redrawn unticked. The owner reads the final
 * choice back through getSelectedItemPosition.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnCheckChangedListener;

import java.util.ArrayList;

public class RecyclerViewIncreaseCreditListAdapter extends RecyclerView.Adapter<RecyclerViewIncreaseCreditListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> creditItems;
    /**
     * Index of the ticked row, first set from the constructor and then changed only by row taps; a
     * value outside 0..size-1, such as -1, leaves every row unticked.
     */
    private int selectedPosition;
    private OnCheckChangedListener checkChangeListener;

    public RecyclerViewIncreaseCreditListAdapter(Context context, ArrayList<String> increaseCreditItems, int selectedItemPosition, OnCheckChangedListener onCheckChangedListener) {
        this.context = context;
        // The caller's list is kept by reference, so edits the caller makes to it appear after the
        // next notify call.
        creditItems = increaseCreditItems;
        selectedPosition = selectedItemPosition;
        checkChangeListener = onCheckChangedListener;
    }

    @Override
    public int getItemCount() {
        return creditItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_increase_credit, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.titleText.setText(creditItems.get(position));

        // Rows are recycled, so both branches must set the icon and the color; otherwise a reused
        // row would keep the look of the item it showed before.
        if (position == selectedPosition) {
            holder.checkImage.setImageResource(R.drawable.ic_tick_on);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkImage.setImageResource(R.drawable.ic_tick_off);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the index captured at bind time, which stays valid here because
                // every tap ends in a full rebind. Tapping the row that is already selected still
                // fires the listener, and the listener always receives true because a tap can only
                // select.
                selectedPosition = position;

                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChange(position, true);
                }

                // A full rebind is needed because the previously ticked row must be redrawn
                // unticked, and its position is not kept anywhere else.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 被选中的项目索引
     */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView titleText;
        ImageView checkImage;

        public ViewHolder(View view) {

            super(view);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            checkImage = (ImageView) view.findViewById(R.id.imgCheck);
            container = (LinearLayout) view.findViewById(R.id.lnlContainer);
        }
    }
}
