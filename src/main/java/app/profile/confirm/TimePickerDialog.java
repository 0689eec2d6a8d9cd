/*
 * Shows a dialog with an hour wheel from 00 to 23 and a quarter-hour minute wheel, and writes the
 * chosen time into the Calendar given at construction. onCreate inflates the binding, moves a
 * start value equal to the current time forward to a quarter hour, and sets both wheels from the
 * Calendar. Done copies the wheel values into that Calendar's hour and minute, closes the dialog
 * and then gives the same Calendar to the listener.
 */
package app.profile.confirm;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import app.ui.binding.TimePickerDialogBinding;

import java.util.Arrays;
import java.util.Calendar;

public final class TimePickerDialog extends Dialog {

  private final TimeSelectedListener handler;
  private final String title;
  /**
   * The caller's Calendar object; onCreate may shift it forward and Done sets its hour and minute
   * in place.
   */
  private Calendar selectedDate;
  /**
   * Display strings "00" to "23", filled in onCreate, so the hour wheel's index equals the hour.
   */
  private final String[] hours;
  /**
   * The only selectable minutes; the minute wheel's value is an index into this array, so index 2
   * stands for 30.
   */
  private final String[] minutes;
  private TimePickerDialogBinding binding;

  public interface TimeSelectedListener {
    void onTimeSelected(Calendar calendar);
  }

  /** The add-booking time step's name for the listener. */
  public interface TimeSelectionListener extends TimeSelectedListener {
  }

  public TimePickerDialog(Context context, Calendar initialDate, String title, TimeSelectedListener handler) {
    super(context);
    this.hours = new String[24];
    this.minutes = new String[]{"0", "15", "30", "45"};
    this.selectedDate = initialDate;
    this.title = title;
    this.handler = handler;
  }

  private static final void onConfirmClick(TimePickerDialog this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Calendar calendar = this$0.selectedDate;
    TimePickerDialogBinding timePickerDialogBinding = this$0.binding;
    TimePickerDialogBinding binding = null;
    if (timePickerDialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      timePickerDialogBinding = null;
    }
    // The hour picker value 0..23 is used directly as the hour.
    calendar.set(Calendar.HOUR_OF_DAY, timePickerDialogBinding.hourNumberPicker.getValue());
    Calendar calendar2 = this$0.selectedDate;
    String[] minuteValues = this$0.minutes;
    TimePickerDialogBinding timePickerDialogBinding2 = this$0.binding;
    if (timePickerDialogBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      binding = timePickerDialogBinding2;
    }
    // The wheel value is an index, mapped back through minutes; a start minute of 50, shown as
    // "45", is saved as 45 even if the wheel is never touched.
    Integer valueOf = Integer.valueOf(minuteValues[binding.minuteNumberPicker.getValue()]);
    Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(minuteIntervals[\u2026inuteNumberPicker.value])");
    // Seconds and milliseconds of the calendar are left untouched.
    calendar2.set(Calendar.MINUTE, valueOf.intValue());
    // The dialog closes before the listener runs, the reverse of the date dialog's order.
    this$0.dismiss();
    this$0.handler.onTimeSelected(this$0.selectedDate);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimePickerDialogBinding inflate = TimePickerDialogBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
    this.binding = inflate;
    TimePickerDialogBinding timePickerDialogBinding = null;
    if (inflate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflate = null;
    }
    setContentView(inflate.getRoot());
    // Rounds forward only when the initial value is a freshly created Calendar for now, that is
    // within a second of the current time.
    if (Math.abs(selectedDate.getTimeInMillis() - System.currentTimeMillis()) < 1000) {
      // For a start of 14:07, one hour gives 15:07, then 45 - 7 % 15 = 38 more minutes gives
      // 15:45; 14:52 becomes 15:52 and then 16:30, so the result is a quarter hour 91 to 105
      // minutes ahead, seconds unchanged.
      selectedDate.add(Calendar.HOUR_OF_DAY, 1);
      Calendar calendar = selectedDate;
      calendar.add(Calendar.MINUTE, 45 - (calendar.get(Calendar.MINUTE) % 15));
    }
    TimePickerDialogBinding timePickerDialogBinding2 = binding;
    if (timePickerDialogBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      timePickerDialogBinding2 = null;
    }
    timePickerDialogBinding2.titleTextView.setText(title);
    for (int i = 0; i < 24; i++) {
      String[] hourValues = this.hours;
      kotlin.jvm.internal.StringCompanionObject stringCompanionObject = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
      // Pads to two digits, so 7 becomes "07"; all 24 entries are rebuilt on each onCreate.
      String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
      Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
      hourValues[i] = format;
    }
    TimePickerDialogBinding timePickerDialogBinding3 = binding;
    if (timePickerDialogBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      timePickerDialogBinding3 = null;
    }
    NumberPicker numberPicker = timePickerDialogBinding3.hourNumberPicker;
    numberPicker.setMinValue(0);
    numberPicker.setMaxValue(this.hours.length - 1);
    // Wrapping lets the wheel roll from 23 back to 00.
    numberPicker.setWrapSelectorWheel(true);
    numberPicker.setDisplayedValues(this.hours);
    // HOUR_OF_DAY lines up with the 0..23 picker range.
    numberPicker.setValue(selectedDate.get(Calendar.HOUR_OF_DAY));
    TimePickerDialogBinding timePickerDialogBinding4 = binding;
    if (timePickerDialogBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      timePickerDialogBinding4 = null;
    }
    NumberPicker numberPicker2 = timePickerDialogBinding4.minuteNumberPicker;
    numberPicker2.setMinValue(0);
    numberPicker2.setMaxValue(this.minutes.length - 1);
    // Wrapping lets the minute wheel roll from 45 back to 0.
    numberPicker2.setWrapSelectorWheel(true);
    numberPicker2.setDisplayedValues(this.minutes);
    String[] minuteValues = this.minutes;
    // Looks up the current minute among the choices; a minute off the quarter grid gives indexOf
    // -1, and then the quarter hour it falls in is selected instead.
    int minuteIndex = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(minuteValues, minuteValues.length)).indexOf(String.valueOf(selectedDate.get(Calendar.MINUTE)));
    // With minute 50, "50" is not among the choices, indexOf gives -1, and 50 / 15 = 3 selects
    // "45".
    numberPicker2.setValue(minuteIndex >= 0 ? minuteIndex : selectedDate.get(Calendar.MINUTE) / 15);
    final TimePickerDialog timePickerDialog = this;
    TimePickerDialogBinding timePickerDialogBinding5 = binding;
    if (timePickerDialogBinding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      timePickerDialogBinding = timePickerDialogBinding5;
    }
    // Only this button reports a result; closing the dialog any other way calls no listener.
    timePickerDialogBinding.doneButton.setOnClickListener(view ->
      onConfirmClick(timePickerDialog, view)
    );
  }
}
