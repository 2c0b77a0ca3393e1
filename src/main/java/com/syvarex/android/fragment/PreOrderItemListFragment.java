/*
 * Shows one pre-order date group as a scrolling wheel of item labels and reports which item is
 * picked. The group comes from the arguments in checkPassedData. initializeUiComponent converts
 * each item label with NumberHelper and loads the same labels into two pickers, whose indices 0 to
 * n-1 match list positions. getSelectedItem reads back only numberPicker, so the owning pager can
 * ask the current page for its choice.
 */
package com.syvarex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.view.SmartNumberPicker;

public class PreOrderItemListFragment extends V4Fragment {

    private static final String ARG_PRE_ORDER_DATE_GROUP = "ARG_PRE_ORDER_DATE_GROUP";

    public PreOrderDateGroup preOrderDateGroup;

    public NumberPicker numberPicker;
    public SmartNumberPicker smartNumberPicker;

    public PreOrderItemListFragment() { }

    public static Fragment newInstance(PreOrderDateGroup preOrderDateGroup) {
        Fragment fragment = new PreOrderItemListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRE_ORDER_DATE_GROUP, preOrderDateGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null && getArguments().containsKey(ARG_PRE_ORDER_DATE_GROUP)) {
            preOrderDateGroup = getArguments().getParcelable(ARG_PRE_ORDER_DATE_GROUP);
        }
    }

    public PreOrderDateItem getSelectedItem() {
        // The picker value is the list index, so a value of 2 returns the third item; this relies
        // on initializeUiComponent having set the range first.
        return preOrderDateGroup.getPreOrderDateItems().get(numberPicker.getValue());
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        smartNumberPicker = view.findViewById(R.id.smartNumberPicker);
        numberPicker = view.findViewById(R.id.numberPicker);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Holds one display label per item, at the same index as the item.
        String[] values = new String[preOrderDateGroup.getPreOrderDateItems().size()];

        for (int i=0; i< preOrderDateGroup.getPreOrderDateItems().size(); ++i) {
            values[i] = NumberHelper.with().toPersianNumber(preOrderDateGroup.getPreOrderDateItems().get(i).getLabel());
        }
        int length = values.length;

        smartNumberPicker.setMinValue(0);
        // The range runs from 0 to size-1, so four items give 0..3.
        smartNumberPicker.setMaxValue(length-1);
        smartNumberPicker.setDisplayedValues(values);
        smartNumberPicker.setWrapSelectorWheel(false);

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(length-1);
        // Starts on the first item, and with wrapping off the wheel stops at both ends.
        numberPicker.setValue(0);
        numberPicker.setDisplayedValues(values);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setTypeface(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pre_order_item_list, container, false);
    }

}
