// Stand-in for the kankan wheel widget's DatePicker (a library no registry here serves): three
// columns in which a year, a month and a day are picked with a tap.
package kankan.wheel.widget.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends LinearLayout implements AdapterView.OnItemClickListener {

    private int firstYear;
    private ListView year;
    private ListView month;
    private ListView day;

    public DatePicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        firstYear = thisYear - 100;
        year = addColumn();
        month = addColumn();
        day = addColumn();
        fill(year, firstYear, thisYear, thisYear);
        fill(month, 1, 12, now.get(Calendar.MONTH) + 1);
        fill(day, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private ListView addColumn() {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(this);
        addView(list, new LayoutParams(0, (int) (200 * getResources().getDisplayMetrics().density), 1));
        return list;
    }

    // Fills a column with the numbers from..to and picks select.
    private void fill(ListView list, int from, int to, int select) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
        list.setItemChecked(select - from, true);
        list.setSelection(select - from);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new year or month changes how many days there are; the day is kept when it still exists.
        if (parent != day) {
            int[] select = getSelect();
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(select[0], select[1] - 1, 1);
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            fill(day, 1, days, Math.min(select[2], days));
        }
    }

    /** {year, month 1-12, day 1-31} */
    public int[] getSelect() {
        return new int[]{firstYear + year.getCheckedItemPosition(), month.getCheckedItemPosition() + 1,
                day.getCheckedItemPosition() + 1};
    }
}
