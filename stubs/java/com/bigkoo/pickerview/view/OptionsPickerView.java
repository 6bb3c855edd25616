/*
 * Stand-in for Android-PickerView's option picker (the library is served by no registry): one
 * single-choice list per level given to setPicker (a null level is not shown); the lists of a level
 * follow the choice in the level above. A tap on an option selects it (and resets the levels below
 * it to their first option); confirm passes the selected indices to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final ListView[] mLists = new ListView[3];
    private final int[] mSelected = new int[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // Only the first two starting indices are read; the third level always starts at 0,
        // whereas the library's builder also takes a starting index for the third level.
        mSelected[0] = options.option1;
        mSelected[1] = options.option2;
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mLists.length; i++) {
            final int level = i;
            // Each level is a ListView chosen by tapping, whereas the library draws scrolling
            // wheels whose selection changes as they are turned.
            mLists[i] = new ListView(context);
            mLists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelected[level] = position;
                    for (int below = level + 1; below < mSelected.length; below++) {
                        mSelected[below] = 0;
                    }
                    showLevels();
                    if (mPickerOptions.optionsSelectChangeListener != null) {
                        mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                                mSelected[0], mSelected[1], mSelected[2]);
                    }
                }
            });
            wheels.addView(mLists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        showLevels();
    }

    private void showLevels() {
        List<List<T>> levels = new ArrayList<>();
        levels.add(mOptions1);
        levels.add(mOptions2 == null ? null : mOptions2.get(mSelected[0]));
        levels.add(mOptions3 == null ? null : mOptions3.get(mSelected[0]).get(mSelected[1]));
        for (int i = 0; i < mLists.length; i++) {
            List<T> items = levels.get(i);
            mLists[i].setVisibility(items == null ? View.GONE : View.VISIBLE);
            if (items == null) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (T item : items) {
                texts.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            mLists[i].setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, texts));
            mLists[i].setItemChecked(mSelected[i], true);
            mLists[i].setSelection(mSelected[i]);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1],
                    mSelected[2], btnSubmit);
        }
    }
}
