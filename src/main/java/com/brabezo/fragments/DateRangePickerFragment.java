/*
 * A dialog with two date pickers, start and end, and an OK button. OK passes both dates to the
 * listener once (months 0-based, as DatePicker gives them) and dismisses the dialog. Hosts show it
 * with newInstance(listener, false).show(fragmentManager, "datePicker") and may make it
 * non-cancelable, in which case OK is the only way out.
 */
package com.brabezo.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.brabezo.R;

import java.util.Calendar;

public class DateRangePickerFragment extends DialogFragment {

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear);
    }

    private OnDateRangeSelectedListener onDateRangeSelectedListener;
    /**
     * False (what every caller passes) keeps both pickers at today or earlier; true allows future
     * dates.
     */
    private boolean allowFutureDates;
    private DatePicker startDatePicker, endDatePicker;

    public static DateRangePickerFragment newInstance(OnDateRangeSelectedListener callback, boolean allowFutureDates) {
        DateRangePickerFragment dateRangePickerFragment = new DateRangePickerFragment();
        dateRangePickerFragment.onDateRangeSelectedListener = callback;
        dateRangePickerFragment.allowFutureDates = allowFutureDates;
        return dateRangePickerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_range_picker, container, false);
        startDatePicker = view.findViewById(R.id.startDatePicker);
        endDatePicker = view.findViewById(R.id.endDatePicker);
        Button okBtn = view.findViewById(R.id.okBtn);

        // Both pickers open on today.
        Calendar c = Calendar.getInstance();
        startDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (!allowFutureDates) {
            startDatePicker.setMaxDate(System.currentTimeMillis());
            endDatePicker.setMaxDate(System.currentTimeMillis());
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog re-created by the system has lost its listener; every host implements
                // the interface, so the activity stands in for it.
                OnDateRangeSelectedListener listener = onDateRangeSelectedListener;
                if (listener == null && getActivity() instanceof OnDateRangeSelectedListener) {
                    listener = (OnDateRangeSelectedListener) getActivity();
                }
                dismiss();
                if (listener != null) {
                    listener.onDateRangeSelected(startDatePicker.getDayOfMonth(), startDatePicker.getMonth(), startDatePicker.getYear(),
                            endDatePicker.getDayOfMonth(), endDatePicker.getMonth(), endDatePicker.getYear());
                }
            }
        });
        return view;
    }
}
