/*
 * Gives typed, non-null access to the date picker dialog layout. inflate builds the view tree from
 * its layout resource and passes the root to bind. bind looks up five child views by ID and either
 * returns a binding that holds them all or throws, naming the first ID it could not find. Fields
 * are set once in the constructor, so each binding stays tied to the one view tree it was made
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class DatePickerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView doneTextView;

  @NonNull
  public final TextView selectedDateTextView;

  @NonNull
  public final View separatorDatePicker;

  @NonNull
  public final View separatorTitle;

  private DatePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TextView doneTextView,
      @NonNull TextView selectedDateTextView, @NonNull View separatorDatePicker,
      @NonNull View separatorTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.doneTextView = doneTextView;
    this.selectedDateTextView = selectedDateTextView;
    this.separatorDatePicker = separatorDatePicker;
    this.separatorTitle = separatorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build the root's layout params from it.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early at the first lookup that returns null, and id still holds
    // that step's ID for the message after the block. For example, if datePicker is found but done
    // is not, id is R.id.done when the break fires.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.done;
      TextView doneTextView = ViewBindings.findChildViewById(rootView, id);
      if (doneTextView == null) {
        break missingId;
      }

      id = R.id.selectedDateTextView;
      TextView selectedDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTextView == null) {
        break missingId;
      }

      id = R.id.separator_date_picker;
      View separatorDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (separatorDatePicker == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      return new DatePickerDialogBinding((ConstraintLayout) rootView, datePicker, doneTextView,
          selectedDateTextView, separatorDatePicker, separatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
