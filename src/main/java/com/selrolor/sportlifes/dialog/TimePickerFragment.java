package com.selrolor.sportlifes.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Picks the timer's duration: a 24-hour picker that starts at 00:00 and reports to the listener.
 */
public class TimePickerFragment extends DialogFragment {
    private final TimePickerDialog.OnTimeSetListener listener;

    public TimePickerFragment(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Hour and minute start at zero. The true makes it a 24-hour picker, so hours run 0 to 23.
        return new TimePickerDialog(getActivity(), listener, 0, 0, true);
    }
}
