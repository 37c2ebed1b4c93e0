/*
 * Shows two side-by-side single-choice lists built from a string array whose items read
 * "province:city1,city2". The left list holds provinces and the right one the cities of the
 * checked province. Both lists use this view as their click listener. Only a province click
 * refills the city list, which then checks its first city. getSelect reads each list's checked
 * position and returns the province name and the city name.
 */
package dorvelia.live.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import dorvelia.live.R;

/**
 * 城市选择：先选省份，再选该省的城市。数据来自 R.array.city_picker，每项为 "省份:城市1,城市2,..."
 */
public class CityPicker extends LinearLayout implements AdapterView.OnItemClickListener {

    private String[] provinces;
    private String[][] cities;
    private ListView provinceList;
    private ListView cityList;

    public CityPicker(Context context) {
        super(context);
        String[] items = getResources().getStringArray(R.array.city_picker);
        provinces = new String[items.length];
        cities = new String[items.length][];
        for (int i = 0; i < items.length; i++) {
            // Each item must contain a colon, or parts[1] throws; cities are split on commas only.
            String[] parts = items[i].split(":");
            provinces[i] = parts[0];
            cities[i] = parts[1].split(",");
        }
        provinceList = addColumn();
        cityList = addColumn();
        fill(provinceList, provinces);
        // Starts on the first province's cities, to match the first province being checked; an
        // empty array fails here.
        fill(cityList, cities[0]);
    }

    private ListView addColumn() {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(this);
        // Each column gets equal width, from width 0 and weight 1, and a fixed height of 200 dp
        // converted with the display density.
        addView(list, new LayoutParams(0, (int) (200 * getResources().getDisplayMetrics().density), 1));
        return list;
    }

    // 填充一列并选中第一项
    private void fill(ListView list, String[] items) {
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
        // A new adapter clears the old check, so row 0 is checked again each time the list is
        // filled.
        list.setItemChecked(0, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 换省份后城市列表换成该省的城市
        if (parent == provinceList) {
            fill(cityList, cities[position]);
        }
    }

    /**
     * @return {省份, 城市}
     */
    public String[] getSelect() {
        int province = provinceList.getCheckedItemPosition();
        // The city index fits the checked province, because every province click refills the
        // cities and checks row 0.
        return new String[]{provinces[province], cities[province][cityList.getCheckedItemPosition()]};
    }
}
