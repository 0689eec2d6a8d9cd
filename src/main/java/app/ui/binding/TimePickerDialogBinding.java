/*
 * Holds the views of a time picker dialog: a title bar, title text, a separator, a time_picker
 * container, hour and minute NumberPickers, and a done button. Either inflate overload builds
 * R.layout.time_picker_dialog and delegates to bind. bind finds the seven children in order and
 * throws naming the first id it does not find. No picker range or value is set here, so callers
 * configure the pickers after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class TimePickerDialogBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton doneButton;

  /**
   * The binding sets no minimum or maximum on either picker. Any hour or minute limits must come
   * from the layout or from the caller.
   */
  @NonNull
  public final NumberPicker hourNumberPicker;

  @NonNull
  public final NumberPicker minuteNumberPicker;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final RelativeLayout timePicker;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTextView;

  private TimePickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton doneButton, @NonNull NumberPicker hourNumberPicker,
      @NonNull NumberPicker minuteNumberPicker, @NonNull View separatorTitle,
      @NonNull RelativeLayout timePicker, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.hourNumberPicker = hourNumberPicker;
    this.minuteNumberPicker = minuteNumberPicker;
    this.separatorTitle = separatorTitle;
    this.timePicker = timePicker;
    this.titleBar = titleBar;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which suits a dialog whose content view is placed
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When the flag is true it is added to parent explicitly, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // The layout id is done while the field is doneButton, so a missing button is reported as
      // done.
      id = R.id.done;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.hourNumberPicker;
      NumberPicker hourNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourNumberPicker == null) {
        break missingId;
      }

      id = R.id.minuteNumberPicker;
      NumberPicker minuteNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (minuteNumberPicker == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.time_picker;
      RelativeLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after every lookup succeeds.
      return new TimePickerDialogBinding((RelativeLayout) rootView, doneButton, hourNumberPicker,
          minuteNumberPicker, separatorTitle, timePicker, titleBar, titleTextView);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
