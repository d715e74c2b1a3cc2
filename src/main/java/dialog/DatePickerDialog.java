/*
 * Builds a year, month and day wheel picker inside a BottomDialog. The constructor parses the
 * bounds once into start and end, then wires the wheels: a year pick refills the months, a month
 * pick refills the days, and a day pick only records the day. The fields year, month and day are
 * shared by the listeners and the fill methods, and each refill clamps them into the range that is
 * now valid. show must run before the wheels hold any items, and confirming formats the three
 * fields.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.datePick.DatePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A year / month / day wheel between a first and a last date, answering "yyyy-MM-dd".
 * The bounds may be "yyyy-MM-dd", "yyyy-M" (to the month's last day) or "M-d" (that day's next
 * coming after the first date, so a last date of "M-d" naming the first date itself is a year on).
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private final BottomDialog dialog;
    private final DatePickerView yearView;
    private final DatePickerView monthView;
    private final DatePickerView dayView;
    private final Calendar start;
    private final Calendar end;
    private int year, month, day;

    public DatePickerDialog(Context context, String title, OnDateSelectedListener listener, String startDate, String endDate) {
        start = parse(startDate, null, false);
        Calendar last = parse(endDate, start, true);
        // An end before the start shrinks the range to the start's single day; the clone keeps end
        // a separate object from start.
        end = last.before(start) ? (Calendar) start.clone() : last;
        dialog = new BottomDialog(context, R.layout.dialog_date_wheel);
        ((TextView) dialog.getView(R.id.tv_title)).setText(title);
        yearView = (DatePickerView) dialog.getView(R.id.dpv_year);
        monthView = (DatePickerView) dialog.getView(R.id.dpv_month);
        dayView = (DatePickerView) dialog.getView(R.id.dpv_day);
        yearView.setOnSelectListener((position, text) -> {
            // number strips the unit, so "2024年" gives 2024.
            year = number(text);
            fillMonths();
        });
        monthView.setOnSelectListener((position, text) -> {
            month = number(text);
            fillDays();
        });
        dayView.setOnSelectListener((position, text) -> day = number(text));
        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // A fixed locale keeps the digits the same whatever the device's locale is; year 2024,
            // month 3, day 5 gives "2024-03-05".
            listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day));
        });
    }

    /**
     * Opens the wheels on that date, held within the bounds; an unreadable date opens on today.
     */
    public void show(String date) {
        Calendar selected;
        try {
            // Any parse failure falls back to today, including the NullPointerException that trim
            // throws on a null date.
            selected = parse(date, null, false);
        } catch (RuntimeException e) {
            selected = Calendar.getInstance();
        }
        if (selected.before(start)) {
            selected = start;
        } else if (selected.after(end)) {
            selected = end;
        }
        year = selected.get(Calendar.YEAR);
        // Calendar months count from 0 and the wheels count from 1.
        month = selected.get(Calendar.MONTH) + 1;
        day = selected.get(Calendar.DAY_OF_MONTH);
        // The year wheel is filled once per show; fillMonths refills the months and, through
        // fillDays, the days.
        fill(yearView, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year, "年");
        fillMonths();
        dialog.show();
    }

    private void fillMonths() {
        // With start 2024-03-10 and end 2025-02-20, year 2024 offers months 3 to 12 and year 2025
        // offers 1 to 2, so a month of 12 carried into 2025 clamps to 2.
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(first, Math.min(last, month));
        fill(monthView, first, last, month, "月");
        fillDays();
    }

    private void fillDays() {
        Calendar monthStart = Calendar.getInstance();
        // clear drops the current time fields so that only the year, the month and day 1 count;
        // getActualMaximum then gives the month's length, e.g. 29 for 2024-02.
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        int first = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int last = endMonth ? end.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day of 31 carried into April clamps to 30.
        day = Math.max(first, Math.min(last, day));
        fill(dayView, first, last, day, "日");
    }

    private static void fill(DatePickerView view, int first, int last, int selected, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            items.add(i + unit);
        }
        view.setData(items);
        // The wheel index counts from first: selected 5 with first 3 is index 2.
        view.setSelected(selected - first);
    }

    private static int number(String text) {
        // Every non-digit is removed, so "12月" gives 12; text with no digits throws
        // NumberFormatException.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    /**
     * Reads one bound. "yyyy-M" ends at the month's last day when isEnd; "M-d" is the first such
     * day after base.
     */
    private static Calendar parse(String text, Calendar base, boolean isEnd) {
        String[] parts = text.trim().split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (parts.length >= 3) {
            // Calendar is lenient by default, so an out-of-range part rolls over: "2024-02-30"
            // becomes 2024-03-01.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else if (parts.length == 2 && Integer.parseInt(parts[0]) > 31) {
            // A first part no day or month can reach is a year.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
            if (isEnd) {
                // An end of "2024-2" becomes 2024-02-29, while a start of "2024-2" stays on
                // 2024-02-01.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        } else if (parts.length == 2 && base != null) {
            calendar.set(base.get(Calendar.YEAR), Integer.parseInt(parts[0]) - 1, Integer.parseInt(parts[1]));
            // A date equal to or before base moves a year on: with base 2024-06-01, "6-1" gives
            // 2025-06-01 and "3-1" gives 2025-03-01.
            if (!calendar.after(base)) {
                calendar.add(Calendar.YEAR, 1);
            }
        } else {
            // The start is parsed with a null base, so a start written as "M-d" ends up here, and
            // the constructor does not catch the exception.
            throw new IllegalArgumentException("Unreadable date: " + text);
        }
        return calendar;
    }
}
