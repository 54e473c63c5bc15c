/*
 * Builds a day, hour and minute wheel picker whose later wheels are refilled when an earlier wheel
 * settles, and turns the chosen indices into epoch milliseconds. onCreateView must run
 * initPickerData before initPickerViews, because the views read the first entries of the lists the
 * data step builds. The lists run in parallel: hourList[d] holds day d's hour labels and
 * minList[d][h] holds the minute labels for hour h of that day, and the three selected indices
 * point into them. An up-event on the day wheel is stored and replayed to the hour and minute
 * wheels once the day wheel stops scrolling.
 */
package com.dalnonor.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalnonor.user.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DateTimePickerFragment extends Fragment {
    @BindView(R.id.pickerDay)
    WheelPicker pickerDay;
    @BindView(R.id.pickerHour)
    WheelPicker pickerHour;
    @BindView(R.id.pickerMinute)
    WheelPicker pickerMinute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, and the fragment manager adds the returned root to the
        // container.
        View root = inflater.inflate(R.layout.view_date_time_picker, container, false);
        ButterKnife.bind(this, root);
        // This must come before initPickerViews, which reads hourList.get(0) and
        // minList.get(0).get(0) and would fail on empty lists.
        initPickerData();
        initPickerViews();
        return root;
    }


    /**
     * All three start at 0, which matches the day-0 data that initPickerViews loads first.
     */
    private int selectedDayIndex;
    private int selectedHourIndex;
    private int selectedMinuteIndex;
    /**
     * Index d of dayList lines up with hourList.get(d) and minList.get(d), and the selection
     * handlers index the lists with that shared d.
     */
    private ArrayList<String> dayList = new ArrayList<>();
    private ArrayList<ArrayList<String>> hourList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> minList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    private void initPickerViews() {
        // Each wheel starts on day 0's entries, matching the zeroed selected indices.
        pickerDay.setData(dayList);
        pickerHour.setData(hourList.get(0));
        pickerMinute.setData(minList.get(0).get(0));
        // forward touches to the dependent pickers so they stop scrolling together
        pickerDay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down-event on the day wheel is also sent to both later wheels, and its
                // up-event is kept for replay. Returning false leaves every event to the wheel's
                // own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pickerHour.dispatchTouchEvent(event);
                        pickerMinute.dispatchTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        pickerDayTouchEvent = event;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        pickerHour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pickerMinute.dispatchTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        pickerHourTouchEvent = event;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return false;
            }

        });
        pickerDay.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // There is nothing to replay until the day wheel has seen an up-event.
                if (pickerDayTouchEvent == null) {
                    return;
                }
                // 0: scrolling has come to rest
                if (state == 0) {
                    // The stored up-event goes to the hour wheel after 100 ms and to the minute
                    // wheel after 200 ms, so the hour wheel gets it first.
                    pickerHour.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pickerDayTouchEvent == null) {
                                return;
                            }
                            pickerHour.dispatchTouchEvent(pickerDayTouchEvent);
                        }
                    }, 100);
                    pickerMinute.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pickerDayTouchEvent == null) {
                                return;
                            }
                            pickerMinute.dispatchTouchEvent(pickerDayTouchEvent);
                        }
                    }, 200);
                }
            }

            @Override
            public void onWheelSelected(int pos) {
                // Before refilling, the hour index is clamped to the new day's hour count and the
                // minute index to that hour's minute count. For example, at 15:45 the shifted time
                // is 16:15 and day 1 lists hours 16 to 23. A stored hour index of 20 is clamped to
                // 7, and day 0 clamps both indices to 0.
                selectedDayIndex = pos;
                if (selectedHourIndex >= hourList.get(selectedDayIndex).size()) {
                    selectedHourIndex = hourList.get(selectedDayIndex).size() - 1;
                }
                if (selectedMinuteIndex >=
                        minList.get(selectedDayIndex).get(selectedHourIndex).size()) {
                    selectedMinuteIndex =
                            minList.get(selectedDayIndex).get(selectedHourIndex).size() - 1;
                }
                pickerHour.setData(hourList.get(selectedDayIndex));
                pickerMinute.setData(minList.get(selectedDayIndex).get(selectedHourIndex));
            }
        });
        pickerHour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int pos) {
                // The same clamping is applied here, so minList is indexed only within the range
                // of the chosen day's hours.
                selectedHourIndex = pos;
                if (selectedHourIndex >= hourList.get(selectedDayIndex).size()) {
                    selectedHourIndex = hourList.get(selectedDayIndex).size() - 1;
                }
                if (selectedMinuteIndex >=
                        minList.get(selectedDayIndex).get(selectedHourIndex).size()) {
                    selectedMinuteIndex =
                            minList.get(selectedDayIndex).get(selectedHourIndex).size() - 1;
                }
                pickerMinute.setData(minList.get(selectedDayIndex).get(selectedHourIndex));
            }
        });
        pickerMinute.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int pos) {
                // Minute labels map one-to-one to the index, so only the index is kept and
                // getSelectedTimeInMillis rebuilds the minute from it.
                selectedMinuteIndex = pos;
            }
        });
    }

    /**
     * This is captured once per initPickerData as now plus 30 minutes. The hour and minute labels
     * and getSelectedTimeInMillis all read this same instant, so their offsets agree.
     */
    private Calendar currentCalendar;

    /**
     * The lists are cleared first, so a second onCreateView rebuilds them instead of appending to
     * them.
     */
    private void initPickerData() {
        if (dayList.size() != 0) {
            dayList.clear();
        }
        if (hourList.size() != 0) {
            hourList.clear();
        }
        if (minList.size() != 0) {
            minList.clear();
        }
        currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.MINUTE, 30);
        // The number of day labels sets how many minList entries the loop below reads, one
        // hourList entry each. hourList gets four entries, so day_list supplies at most four
        // labels.
        Collections.addAll(dayList, getResources().getStringArray(R.array.day_list));

        // This single-empty-string list is day 0's only hour and is reused as its only minute
        // list.
        ArrayList<String> nullHourList = new ArrayList<>(1);
        nullHourList.add("");
        hourList.add(nullHourList);

        ArrayList<String> hList = new ArrayList<>();
        // The hours run from the shifted hour to 23. At 23:40 the shifted time is 00:10, so this
        // list holds all 24 hours and day 1 takes the full-day branches below.
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);

        for (int i = hour; i < 24; i++) {
            hList.add(getString(R.string.fmt_time_hour, i));
        }
        hourList.add(hList);

        ArrayList<String> fullHourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            fullHourList.add(getString(R.string.fmt_time_hour, i));
        }
        // The same list instance is shared by the two fully open days.
        hourList.add(fullHourList);
        hourList.add(fullHourList);


        for (int i = 0; i < dayList.size(); ++i) {

            ArrayList<ArrayList<String>> tempMinLists = new ArrayList<>();
            ArrayList<String> tempHours = hourList.get(i);

            // An empty first label marks day 0, which gets the shared one-entry placeholder.
            if (tempHours.get(0).equals("")) {
                tempMinLists.add(nullHourList);
                minList.add(tempMinLists);
            } else {
                // A list shorter than 24 is day 1's partial list. Only the label that equals the
                // shifted hour starts at the shifted minute, so 16:15 gives minutes 15 to 59 (45
                // labels) for hour 16 and 0 to 59 for the others.
                if (tempHours.size() != 24) {
                    for (String hourLabel : tempHours) {
                        ArrayList<String> tempMinList = new ArrayList<>();
                        // The match compares formatted label text, not numbers.
                        if (hourLabel.equals(getString(R.string.fmt_time_hour,
                                currentCalendar.get(Calendar.HOUR_OF_DAY)))) {
                            for (int minute =
                                 currentCalendar.get(Calendar.MINUTE); minute < 60; ++minute) {
                                tempMinList.add(getString(R.string.fmt_time_min, minute));
                            }
                            tempMinLists.add(tempMinList);
                        } else {
                            for (int minute = 0; minute < 60; ++minute) {
                                tempMinList.add(getString(R.string.fmt_time_min, minute));
                            }
                            tempMinLists.add(tempMinList);
                        }
                    }
                    minList.add(tempMinLists);
                } else {
                    // On a full day the minute index equals the minute for every hour.
                    for (String hourLabel : tempHours) {
                        ArrayList<String> tempMinList = new ArrayList<>();
                        for (int minute = 0; minute < 60; ++minute) {
                            tempMinList.add(getString(R.string.fmt_time_min, minute));
                        }
                        tempMinLists.add(tempMinList);
                    }
                    minList.add(tempMinLists);
                }
            }
        }
    }

    /**
     * This is set by the day wheel's up-event and read by the delayed replays after the day wheel
     * settles.
     */
    private MotionEvent pickerDayTouchEvent;
    private MotionEvent pickerHourTouchEvent;

    /**
     * This is true when the first day entry is chosen, the one getSelectedTimeInMillis answers
     * with the current clock.
     */
    public boolean isCurrent() {
        return selectedDayIndex == 0;
    }

    /**
     * Day 0 returns the live clock, not the shifted calendar. Only the day, hour and minute are
     * set below, so the seconds and milliseconds come from Calendar.getInstance().
     */
    public long getSelectedTimeInMillis() {
        if (selectedDayIndex == 0) {
            return System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        int today = currentCalendar.get(Calendar.DAY_OF_YEAR);
        if (selectedDayIndex == 1) {
            int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
            int currentMin = currentCalendar.get(Calendar.MINUTE);
            calendar.set(Calendar.DAY_OF_YEAR, today);
            // The hour index counts from the shifted hour, so at a shifted 16:15 index 2 gives 18.
            calendar.set(Calendar.HOUR_OF_DAY, currentHour + selectedHourIndex);
            if (selectedHourIndex == 0 && hourList.get(1).size() != 24) {
                // Only the first hour's minutes start at the shifted minute. At 15:15, minute
                // index 5 gives 15:20. A day 1 that starts at hour 0 lists every minute.
                calendar.set(Calendar.MINUTE, currentMin + selectedMinuteIndex);
            } else {
                // The other hours list minutes 0 to 59, so the index is the minute itself.
                calendar.set(Calendar.MINUTE, selectedMinuteIndex);
            }
            return calendar.getTimeInMillis();
        }
        // Day 2 is today plus one and day 3 is today plus two, and both use full lists, so the
        // indices are the hour and minute. A lenient Calendar rolls a day number past the year's
        // end into the next year.
        calendar.set(Calendar.DAY_OF_YEAR, today + selectedDayIndex - 1);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHourIndex);
        calendar.set(Calendar.MINUTE, selectedMinuteIndex);
        return calendar.getTimeInMillis();
    }
}
