/*
 * Shows a swipeable pager of food images with a title, an uploader caption and an "n/total"
 * counter, built either from one Food's own images or from an ordered image-to-food map plus a
 * starting position. A newInstance factory packs the arguments, onCreate unpacks them into fields,
 * and onViewCreated calls initViews, which binds the views and listeners to whichever source was
 * supplied. Tapping the basket bar posts an EventFood for the shown food on the default EventBus
 * and then asks the host to hide this view. Hide requests go to the attached Context only when it
 * implements OnHideButtonClickListener.
 */
package com.syvarex.android.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Model.EventFood;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.R;
import com.syvarex.android.adapters.ViewPagerFoodImageAdapter;
import com.syvarex.android.interfaces.OnHideButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class FoodImageViewFragment extends Fragment {
    private static final String ARG_FOOD = "ARG_FOOD";
    private static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_IMAGE_ORDER = "ARG_IMAGE_ORDER";
    private static final String ARG_FOOD_ORDER = "ARG_FOOD_ORDER";
    /**
     * Insertion order matters: after onCreate it matches the reversed images list, so index i in
     * images and the i-th entry here refer to the same pair.
     */
    private LinkedHashMap<FoodImage, Food> foodByImage = new LinkedHashMap<>();
    private ArrayList<FoodImage> images;
    private OnHideButtonClickListener buttonClickListener;
    private int selectedPosition = -10;
    private Food food;

    public static Fragment newInstance(Food food) {
        Fragment fragment = new FoodImageViewFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_FOOD, food);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The position is an index into the map's original order; initViews mirrors it because
     * onCreate reverses that order.
     */
    public static Fragment newInstance(LinkedHashMap<FoodImage, Food> images, int position) {
        Fragment fragment = new FoodImageViewFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_IMAGES, images);
        // The map comes back as a plain HashMap after being parceled, so its order is kept in lists.
        bundle.putSerializable(ARG_IMAGE_ORDER, new ArrayList<>(images.keySet()));
        // The keys and values lists are filled from the same map, so element i of one is paired
        // with element i of the other.
        bundle.putSerializable(ARG_FOOD_ORDER, new ArrayList<>(images.values()));
        bundle.putSerializable(ARG_POSITION, position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_FOOD)) {
                food = (Food) getArguments().getParcelable(ARG_FOOD);
            }
            if (getArguments().containsKey(ARG_IMAGES)) {
                // Rebuilds the map from the two parallel lists by index. A FoodImage that appears
                // twice overwrites its earlier food but keeps its first slot, so the map can end
                // up shorter than the lists.
                ArrayList<FoodImage> orderedImages = (ArrayList<FoodImage>) getArguments().getSerializable(ARG_IMAGE_ORDER);
                ArrayList<Food> orderedFoods = (ArrayList<Food>) getArguments().getSerializable(ARG_FOOD_ORDER);
                foodByImage = new LinkedHashMap<>();
                for (int i = 0; i < orderedImages.size(); i++) {
                    foodByImage.put(orderedImages.get(i), orderedFoods.get(i));
                }
                // Reverses the images, then rebuilds the map in that reversed order so that images
                // and the map iteration stay index-aligned for getObjectAtPosition.
                images = new ArrayList<>(foodByImage.keySet());
                Collections.reverse(images);
                LinkedHashMap<FoodImage, Food> reorderedFoodByImage = new LinkedHashMap<>();
                for (FoodImage image : images) {
                    reorderedFoodByImage.put(image, foodByImage.get(image));
                }
                foodByImage = new LinkedHashMap<>(reorderedFoodByImage);
            }
            if (getArguments().containsKey(ARG_POSITION)) {
                selectedPosition = getArguments().getInt(ARG_POSITION);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves the listener null, and requestHide then does nothing.
        if (context instanceof OnHideButtonClickListener) {
            buttonClickListener = (OnHideButtonClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_food_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsHelper.with().setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));

        // initViews reads from getView(), which is set only once onCreateView has returned, so it
        // must run from here or later.
        initViews();
    }

    private void initViews() {
        LinearLayout lnlContainer = (LinearLayout) getView().findViewById(R.id.lnlContainer);
        CardView cardView = (CardView) getView().findViewById(R.id.cardView);
        ImageView imgHide = (ImageView) getView().findViewById(R.id.imgHide);
        TextView txtName = (TextView) getView().findViewById(R.id.txtName);
        TextView txtFoodDescription = (TextView) getView().findViewById(R.id.txtFoodDescription);
        TextView txtImageCount = (TextView) getView().findViewById(R.id.txtImageCount);
        ViewGroup lnlBasketBarContainer = (ViewGroup) getView().findViewById(R.id.lnlBasketBarContainer);
        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The card gets a listener that does nothing, unlike the container and the
                    // hide icon, which both request hiding.
                    case R.id.cardView:
                        break;
                    case R.id.lnlContainer:
                        requestHide(true);
                        break;
                    case R.id.imgHide:
                        requestHide(true);
                        break;
                }
            }
        };

        lnlContainer.setOnClickListener(onClickListener);
        cardView.setOnClickListener(onClickListener);
        imgHide.setOnClickListener(onClickListener);

        // A single Food takes precedence over the image map; when neither was supplied, the pager
        // gets no adapter and no listeners are attached.
        if (food != null) {
            lnlBasketBarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventFood(food, -10, EventFood.Action.OnItemClick));
                    requestHide(true);
                }
            });

            if (food.getImages().size() > 0) {
                txtFoodDescription.setText("عکس ارسالی توسط " + food.getImages().get(0).getTranslatedImageUserType());
                txtFoodDescription.setText("عکس ارسالی توسط " + food.getImages().get(0).getTranslatedImageUserType());
            }

            viewPager.setAdapter(new ViewPagerFoodImageAdapter(food.getImages(), getContext()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are zero-based, so the counter adds one, e.g. page 2 of 5 images reads
                    // "3/5".
                    txtImageCount.setText(NumberHelper.with().toPersianNumber((position + 1) + "/" + food.getImages().size()));
                    txtFoodDescription.setText("عکس ارسالی توسط " + food.getImages().get(position).getTranslatedImageUserType());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            txtName.setText(food.getTitle());
            // The pager opens on its first page, so the counter starts at 1 without waiting for
            // onPageSelected.
            txtImageCount.setText(NumberHelper.with().toPersianNumber("1/" + food.getImages().size()));
        } else if (foodByImage.size() > 0) {
            // Images are held in reverse order, so the requested position is mirrored
            viewPager.setAdapter(new ViewPagerFoodImageAdapter(images, getContext()));
            // With 5 images and selectedPosition 1, the pager opens at 5 - 1 - 1 = 3, the same
            // image that held index 1 before the reversal.
            viewPager.setCurrentItem((foodByImage.size() - selectedPosition) - 1);
            // The counter shows the original, unreversed position, so index 1 reads "2/5". This is
            // the same figure that onPageSelected computes for pager item 3, because 5 - 3 = 2.
            txtImageCount.setText(NumberHelper.with().toPersianNumber((selectedPosition + 1) + "/" + foodByImage.size()));
            txtName.setText(getObjectAtPosition(foodByImage.size() - selectedPosition - 1).getTitle());
            txtFoodDescription.setText("عکس ارسالی توسط " + images.get(foodByImage.size() - selectedPosition - 1).getTranslatedImageUserType());

            // This first listener targets the food at the mirrored starting index. It is replaced
            // each time a page is selected.
            lnlBasketBarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventFood(getObjectAtPosition(foodByImage.size() - selectedPosition - 1), -10, EventFood.Action.OnItemClick));
                    requestHide(true);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Converts the reversed pager index back to a one-based position in the
                    // original order, e.g. item 0 of 5 shows "5/5".
                    txtImageCount.setText(NumberHelper.with().toPersianNumber((foodByImage.size() - position) + "/" + foodByImage.size()));

                    txtName.setText(getObjectAtPosition(position).getTitle());
                    txtFoodDescription.setText("عکس ارسالی توسط " + images.get(position).getTranslatedImageUserType());

                    // Rebinds the basket bar each time a page is selected, so that a tap posts the
                    // food for the page on screen rather than the starting one.
                    lnlBasketBarContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new EventFood(getObjectAtPosition(position), -10, EventFood.Action.OnItemClick));
                            requestHide(true);
                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * The position indexes the reversed images list, and the food is then found by looking that
     * image up in the map. An index outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public Food getObjectAtPosition(int position) {
        return foodByImage.get(images.get(position));
    }

    /**
     * Every caller in this class passes true, so the host is always told that it may animate the
     * hide.
     */
    private void requestHide(boolean isAnimationAllowed) {
        if (buttonClickListener != null) {
            buttonClickListener.onHideButtonClick(isAnimationAllowed);
        }
    }
}
