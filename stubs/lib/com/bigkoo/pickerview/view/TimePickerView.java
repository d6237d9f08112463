// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry): a date/time
// picker shown as a bottom dialog over the custom layout, one WheelView per field, each wheel kept
// inside the date range given the wheels above it; returnData() hands the picked date to the
// OnTimeSelectListener. Only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView {
    /** Ids of the wheels in the custom layout, in field order. */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] NATURAL_MIN = {0, 1, 1, 0, 0, 0};

    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second now on the wheels. */
    private final int[] values;
    private final int[] start;
    private final int[] end;
    /** The value each wheel's item 0 stands for. */
    private final int[] lows = new int[6];

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        View content = LayoutInflater.from(context).inflate(options.layoutRes, null);

        start = fields(options.startDate != null ? options.startDate : calendar(1900, 1, 1, 0, 0, 0));
        end = fields(options.endDate != null ? options.endDate : calendar(2100, 12, 31, 23, 59, 59));
        values = fields(options.date != null ? options.date : Calendar.getInstance());

        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            WheelView wheel = content.findViewById(id);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.textSizeContent);
            wheel.setCyclic(options.cyclic);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> {
                values[column] = lows[column] + index;
                updateWheels(column + 1);
            });
            wheels[i] = wheel;
        }
        updateWheels(0);

        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar picked = calendar(values[0], values[1], values[2], values[3], values[4], values[5]);
            options.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }

    /**
     * Refills the wheels from column on: a wheel is limited by the range's start (end) only while
     * every wheel above it sits on the start's (end's) value, and a value outside its new limits
     * moves to the nearest one.
     */
    private void updateWheels(int from) {
        for (int k = from; k < wheels.length; k++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < k; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int low = atStart ? start[k] : NATURAL_MIN[k];
            int high = atEnd ? end[k] : naturalMax(k);
            if (high < low) {
                high = low;
            }
            values[k] = Math.max(low, Math.min(high, values[k]));
            lows[k] = low;
            List<String> items = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                items.add(k == 0 ? String.valueOf(v) : String.format(Locale.ROOT, "%02d", v));
            }
            wheels[k].setItems(items);
            wheels[k].setCurrentItem(values[k] - low);
        }
    }

    private int naturalMax(int column) {
        switch (column) {
            case 1:
                return 12;
            case 2:
                return calendar(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c;
    }
}
