/*
 * Binds a list of SmartRestaurant items to rows inflated from recycler_view_smart_restaurant. Each
 * bind fills the text views, loads the thumbnail, colours the rate badge and sets the rate text.
 * It also routes taps on the row container to the optional listener with the bound position. The
 * list is kept by reference, so its current contents drive both getItemCount and binding.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.SmartRestaurant;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.utils.RTextView;

import java.util.ArrayList;

public class RecyclerViewSmartRestaurantListAdapter extends RecyclerView.Adapter<RecyclerViewSmartRestaurantListAdapter.ViewHolder> {


    private Context context;
    /**
     * The caller's list, not a copy; changes to it need a notify call on this adapter before they
     * show.
     */
    private ArrayList<SmartRestaurant> smartRestaurants;
    /**
     * Optional; when it is null, taps do nothing.
     */
    private OnItemSelectListener onItemSelectListener;


    public RecyclerViewSmartRestaurantListAdapter(Context context, ArrayList<SmartRestaurant> items, OnItemSelectListener listener) {
        this.context = context;
        this.smartRestaurants = items;
        this.onItemSelectListener = listener;
    }


    @Override
    public int getItemCount() {
        return smartRestaurants.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int birdType) {
        // Inflates with the constructor Context and attachToRoot false, leaving RecyclerView to
        // attach the row.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.recycler_view_smart_restaurant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtName.setText(smartRestaurants.get(position).getVendorName());

        holder.txtAddress.setText(smartRestaurants.get(position).getVendorName());


        // Only a thumbnail string that passes isValidString is fetched, with ph_food as
        // placeholder and 2dp rounded corners. A null or invalid thumbnail loads ph_food itself.
        if (smartRestaurants.get(position).getVendorThumbnail() != null) {
            if (ValidatorHelper.isValidString(smartRestaurants.get(position).getVendorThumbnail())) {
                Picasso.get().load(smartRestaurants.get(position).getVendorThumbnail())
                        .placeholder(R.drawable.ph_food)
                        .transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0))
                        .into(holder.imgThumbnail);
            } else {
                Picasso.get().load(R.drawable.ph_food).into(holder.imgThumbnail);
            }
        } else {
            Picasso.get().load(R.drawable.ph_food).into(holder.imgThumbnail);
        }

        // The cast assumes the rate view's background is a GradientDrawable; its fill colour comes
        // from getRateColor for each item.
        GradientDrawable drawable = (GradientDrawable) holder.txtRate.getBackground();
        drawable.setColor(smartRestaurants.get(position).getRateColor());

        // String.valueOf yields the float's Java text, for example 3.0f gives "3.0", which
        // toPersianNumber then converts.
        holder.txtRate.setText(NumberHelper.with().toPersianNumber(String.valueOf(smartRestaurants.get(position).getFloatRate())));

        // Each rebind replaces the listener with one that carries the position of that bind.
        holder.lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null)
                    onItemSelectListener.onItemSelect(position);
            }
        });

    }

    /**
     * Child lookups happen once per inflated row; the casts fix which widget types the layout must
     * use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lnlContainer;
        RTextView txtName;
        TextView txtAddress;
        TextView txtRate;
        ImageView imgThumbnail;


        public ViewHolder(View view) {
            super(view);

            lnlContainer = (LinearLayout) view.findViewById(R.id.lnlContainer);
            txtName = (RTextView) view.findViewById(R.id.txtName);
            txtAddress = (TextView) view.findViewById(R.id.txtAddress);
            txtRate = (TextView) view.findViewById(R.id.txtRate);
            imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        }
    }

}
