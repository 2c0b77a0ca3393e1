/*
 * Shows a list of topping groups, each as a header with the group title and a min/max constraint
 * plus a nested RecyclerView of its toppings driven by RecyclerViewToppingChildList. Tapping a
 * header animates the nested list's height to hide or reveal it. expandedPositions is the shared
 * record that the animations and binding agree on: collapse adds a position when its animation
 * ends, expand removes it, and onBindViewHolder shows a group's list as GONE when its position is
 * in that list and VISIBLE otherwise.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.model.ToppingGroup;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewToppingGroupList extends RecyclerView.Adapter<RecyclerViewToppingGroupList.ViewHolder> {

	public Context context;
	public ArrayList<ToppingGroup> groups;
	/**
	 * Holds adapter positions, not group ids; entries change only when an animation finishes.
	 */
	public ArrayList<Integer> expandedPositions = new ArrayList<>();
	public ObservableOrderManager orderManager;

	public RecyclerViewToppingGroupList(Context context, ArrayList<ToppingGroup> groups, ObservableOrderManager orderManager) {
		this.context = context;
		this.groups = groups;
		this.orderManager = orderManager;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.item_topping_list_group, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position){
		final int pos = position;
		final ToppingGroup group = this.groups.get(position);


		holder.toppingsList.setLayoutManager(new LinearLayoutManager(context));
		// A fresh child adapter is created on every bind; it shares this group's Topping objects
		// and the same orderManager, so selections survive rebinding.
		holder.toppingsList.setAdapter(new RecyclerViewToppingChildList(context, group, orderManager));
		holder.toppingsList.setFocusable(false);

		String constraintText = "";
		// Builds text such as " (<minimum> 1 <and> <maximum> 3)" from string resources; with a min
		// count of 0 the minimum part is left out and only the maximum is shown.
		if (group.getMinCount() > 0) {
			constraintText += context.getString(R.string.minimum) + " " + group.getMinCount() + " " + context.getString(R.string.and) + " ";
		}

		constraintText += context.getString(R.string.maximum) + " " + group.getMaxCount();
		holder.constraintText.setText(" (" + constraintText + ")");
		holder.titleText.setText(group.getTitle());

		holder.contentContainer.setOnClickListener(v -> onGroupClick(pos, holder ,v));

		// Collapse leaves the height param at its last animated value, so the height is reset to
		// WRAP_CONTENT here before a recycled holder is shown.
		holder.toppingsList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.toppingsList.setVisibility(expandedPositions.contains(Integer.valueOf(position)) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Membership in expandedPositions decides the direction; because the list is only updated in
	 * onAnimationEnd, a second tap before an animation finishes starts the same direction again.
	 */
	private void onGroupClick(int position, ViewHolder holder, View clickedView) {
		if(expandedPositions.contains(Integer.valueOf(position))) {
			expand(holder.toppingsList, position);
		} else {
			collapse(holder.toppingsList, position);
		}
	}

	public void collapse(final View view, final int id) {
		final int initialHeight = view.getMeasuredHeight();

		// Height shrinks linearly from the measured height, e.g. 200px at interpolatedTime 0.25
		// gives 200 - 50 = 150px; on the final frame the view is set GONE instead of being given
		// height 0.
		Animation a = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				RecyclerViewToppingGroupList.getExpandedPositions(RecyclerViewToppingGroupList.this).add(Integer.valueOf(id));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// Duration is one millisecond per dp of height: 300px at density 2.0 gives 150ms.
		int dur = (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density);
		a.setDuration(dur);
		view.startAnimation(a);
	}

	public void expand(final View view, final int id) {
		// Measures the list at the parent's exact width with unbounded height to learn the full
		// height it will grow to, even while it is GONE.
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = view.getMeasuredHeight();

		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				// The last frame switches to WRAP_CONTENT so the list keeps sizing to its content
				// instead of holding the measured pixel height.
				view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Passing an Integer calls remove(Object), which removes by value; a plain int
				// would call remove(int index).
				RecyclerViewToppingGroupList.getExpandedPositions(RecyclerViewToppingGroupList.this).remove(Integer.valueOf(id));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		int dur = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
		a.setDuration(dur);
		view.startAnimation(a);
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	public static ArrayList<Integer> getExpandedPositions(RecyclerViewToppingGroupList list) {
		return list.expandedPositions;
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		public LocaleAwareTextView titleText;
		public LocaleAwareTextView constraintText;
		public RecyclerView toppingsList;
		public ViewGroup contentContainer;

		public ViewHolder(View itemView) {
			super(itemView);

			titleText = (LocaleAwareTextView)itemView.findViewById(R.id.txtLabel);
			constraintText = (LocaleAwareTextView)itemView.findViewById(R.id.txtConstraint);
			toppingsList = (RecyclerView)itemView.findViewById(R.id.rclToppings);
			contentContainer = (ViewGroup)itemView.findViewById(R.id.lnlContentContainer);
		}
	}
}
