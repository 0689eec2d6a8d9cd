/*
 * Shows a dialog with a date picker and a label for the chosen date, and writes each wheel change
 * straight into the Calendar given at construction. onCreate must run first: it inflates the
 * binding that updateDateText and the listeners read, shows the starting date, optionally bars
 * past dates, and wires the picker and the Done text. Done hands that same Calendar to the
 * listener and then closes the dialog.
 */
package app.profile.confirm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import app.ui.binding.DatePickerDialogBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerDialog2 extends Dialog {

  /**
   * The caller's own Calendar object; the picker changes its day, month and year in place, so the
   * caller sees those changes even if the dialog closes without Done.
   */
  private final Calendar calendar;
  private final DateSelectedListener handler;
  /**
   * When true, onCreate sets the picker's minimum to the moment the dialog is built.
   */
  private final boolean minDateEnabled;
  /**
   * Assigned only in onCreate; reading it earlier, for example through updateDateText, throws the
   * uninitialized-property exception.
   */
  private DatePickerDialogBinding binding;

  public interface DateSelectedListener {
    void onDateSelected(Calendar calendar);
  }

  /** The add-booking date step's name for the listener. */
  public interface DateSelectionListener extends DateSelectedListener {
  }

  // Default-argument constructor: when flag 8 is set in the mask, onlyFuture falls back to false
  public DatePickerDialog2(Context context, Calendar initialDate, DateSelectedListener handler, boolean onlyFuture, int mask, DefaultConstructorMarker marker) {
    this(context, initialDate, handler, (mask & 8) != 0 ? false : onlyFuture);
  }

  public DatePickerDialog2(Context context, Calendar initialDate, DateSelectedListener handler) {
    this(context, initialDate, handler, false);
  }

  public DatePickerDialog2(Context context, Calendar initialDate, DateSelectedListener handler, boolean onlyFuture) {
    super(context);
    this.calendar = initialDate;
    this.handler = handler;
    this.minDateEnabled = onlyFuture;
  }

  /**
   * Runs on every wheel change, not only on Done; the month arrives 0-based like Calendar.MONTH,
   * so it is stored unchanged, and the label is refreshed right after.
   */
  private static final void onDateSet(DatePickerDialog2 this$0, DatePicker picker, int year, int month, int dayOfMonth) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    this$0.calendar.set(Calendar.MONTH, month);
    this$0.calendar.set(Calendar.YEAR, year);
    this$0.updateDateText();
  }

  private static final void onConfirmClick(DatePickerDialog2 this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The listener receives the very Calendar the caller passed in, with its time-of-day fields as
    // they were.
    this$0.handler.onDateSelected(this$0.calendar);
    this$0.dismiss();
  }

  private final void updateDateText() {
    // DAY_OF_WEEK runs 1 (Sunday) through 7 (Saturday), which is what dayName expects.
    String dayName = DateUtils.INSTANCE.dayName(calendar.get(Calendar.DAY_OF_WEEK));
    // The month abbreviation follows the device locale, while the day name comes from dayName's
    // fixed table; DAY_OF_WEEK 2, for example, puts "Senin" before the comma.
    String formattedDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.getTime());
    DatePickerDialogBinding datePickerDialogBinding = binding;
    if (datePickerDialogBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      datePickerDialogBinding = null;
    }
    datePickerDialogBinding.selectedDateTextView.setText(dayName + ", " + formattedDate);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DatePickerDialogBinding inflate = DatePickerDialogBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
    binding = inflate;
    DatePickerDialogBinding datePickerDialogBinding = null;
    if (inflate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflate = null;
    }
    setContentView(inflate.getRoot());
    // Called before the picker is initialised, so the label shows the starting date even if the
    // wheel is never moved.
    updateDateText();
    if (minDateEnabled) {
      DatePickerDialogBinding datePickerDialogBinding2 = binding;
      if (datePickerDialogBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        datePickerDialogBinding2 = null;
      }
      // The minimum is the instant the dialog was created, not the instant Done is pressed.
      datePickerDialogBinding2.datePicker.setMinDate(new Date().getTime());
    }
    DatePickerDialogBinding datePickerDialogBinding3 = binding;
    if (datePickerDialogBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      datePickerDialogBinding3 = null;
    }
    final DatePickerDialog2 dialog = this;
    // The picker starts on the Calendar's year, 0-based month and day; the listener given here
    // keeps the Calendar in step with each change.
    datePickerDialogBinding3.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
        @Override
        public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
          DatePickerDialog2.onDateSet(dialog, picker, year, month, dayOfMonth);
        }
    });
    DatePickerDialogBinding datePickerDialogBinding4 = binding;
    if (datePickerDialogBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      datePickerDialogBinding = datePickerDialogBinding4;
    }
    // Only this click reports a result; closing the dialog any other way calls no listener.
    datePickerDialogBinding.doneTextView.setOnClickListener(view ->
        onConfirmClick(dialog, view)
    );
  }
}
