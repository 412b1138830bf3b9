// Stand-in for the SensorsData analytics SDK, which is not rebuilt here: the click hooks the code
// calls by hand. They record nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }

    public static boolean trackExpandableListViewOnGroupClick(ExpandableListView listView, View view, int groupPosition) {
        return false;
    }
}
