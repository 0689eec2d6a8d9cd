/*
 * Gives typed access to the task details layout, a RelativeLayout root with 33 bound children.
 * These are labels and text views for date, customer, area, address and notes; arrived, confirm,
 * departed, started and completed buttons; chat and map buttons; two ComposeViews; a RecyclerView;
 * a ScrollView; grouping layouts; and an included SOS block. inflate builds the view tree and
 * hands it to bind, which can also wrap a tree inflated elsewhere. bind looks children up in field
 * order, delegates the SOS block to SosButtonBinding.bind and stores that nested binding instead
 * of the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentTaskDetailsBinding {

    /**
     * The root type is RelativeLayout; bind casts the passed view to it only after every child
     * lookup has succeeded.
     */
    private final RelativeLayout rootView;

    public final TextView addressLabel;

    public final TextView addressTextView;

    public final TextView areaLabel;

    public final TextView areaTextView;

    public final Button arrivedButton;

    public final LinearLayout bookingAddressArea;

    /**
     * Held as a RelativeLayout, not a Button, so callers get only ViewGroup methods through this
     * field.
     */
    public final RelativeLayout bookingButton;

    /**
     * bookingCustomerArea is the only ConstraintLayout among the bound views; the other groups are
     * RelativeLayouts or LinearLayouts.
     */
    public final ConstraintLayout bookingCustomerArea;

    public final TextView bookingDateLabel;

    public final TextView bookingDateTextView;

    public final ImageView bookingIcon;

    /**
     * Both ComposeViews are bound as plain hosts; this binding gives them no content, which a
     * caller supplies through setContent.
     */
    public final ComposeView bookingPriceComposeView;

    public final ComposeView bookingProductComposeView;

    public final RelativeLayout bookingTimeArea;

    public final Button chatButton;

    public final RelativeLayout chatLayout;

    /**
     * The arrived, completed, confirm, departed and started buttons are all plain Buttons, looked
     * up independently; nothing here links them or limits which one is shown.
     */
    public final Button completedButton;

    public final Button confirmButton;

    public final TextView customerLabel;

    public final LinearLayout customerLayout;

    public final TextView customerTextView;

    public final Button departedButton;

    public final RelativeLayout layoutUp;

    public final Button mapButton;

    public final TextView notesForPartnerTextView;

    public final TextView notesFromClientTextView;

    /**
     * A RelativeLayout here, unlike the ConstraintLayout notesLayout of the booking request
     * details binding.
     */
    public final RelativeLayout notesLayout;

    /**
     * The scrolling container is a descendant of the root rather than the root itself, unlike the
     * booking request details binding, whose root is a NestedScrollView.
     */
    public final ScrollView scrollView;

    public final View separatorCustomerAddress;

    public final View separatorTimeCustomer;

    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
     */
    public final RecyclerView serviceTimerLayout;

    /**
     * Holds the nested SosButtonBinding built in bind, not the raw included view found under
     * R.id.sosLayout.
     */
    public final SosButtonBinding sosLayout;

    public final Button startedButton;

    /**
     * Private; bind is the only caller and supplies a non-null value for each of the 33 parameters
     * after rootView.
     */
    private FragmentTaskDetailsBinding(RelativeLayout rootView, TextView addressLabel,
            TextView addressTextView, TextView areaLabel, TextView areaTextView,
            Button arrivedButton, LinearLayout bookingAddressArea, RelativeLayout bookingButton,
            ConstraintLayout bookingCustomerArea, TextView bookingDateLabel,
            TextView bookingDateTextView, ImageView bookingIcon,
            ComposeView bookingPriceComposeView, ComposeView bookingProductComposeView,
            RelativeLayout bookingTimeArea, Button chatButton, RelativeLayout chatLayout,
            Button completedButton, Button confirmButton, TextView customerLabel,
            LinearLayout customerLayout, TextView customerTextView, Button departedButton,
            RelativeLayout layoutUp, Button mapButton, TextView notesForPartnerTextView,
            TextView notesFromClientTextView, RelativeLayout notesLayout, ScrollView scrollView,
            View separatorCustomerAddress, View separatorTimeCustomer, RecyclerView serviceTimerLayout,
            SosButtonBinding sosLayout, Button startedButton) {
        this.rootView = rootView;
        this.addressLabel = addressLabel;
        this.addressTextView = addressTextView;
        this.areaLabel = areaLabel;
        this.areaTextView = areaTextView;
        this.arrivedButton = arrivedButton;
        this.bookingAddressArea = bookingAddressArea;
        this.bookingButton = bookingButton;
        this.bookingCustomerArea = bookingCustomerArea;
        this.bookingDateLabel = bookingDateLabel;
        this.bookingDateTextView = bookingDateTextView;
        this.bookingIcon = bookingIcon;
        this.bookingPriceComposeView = bookingPriceComposeView;
        this.bookingProductComposeView = bookingProductComposeView;
        this.bookingTimeArea = bookingTimeArea;
        this.chatButton = chatButton;
        this.chatLayout = chatLayout;
        this.completedButton = completedButton;
        this.confirmButton = confirmButton;
        this.customerLabel = customerLabel;
        this.customerLayout = customerLayout;
        this.customerTextView = customerTextView;
        this.departedButton = departedButton;
        this.layoutUp = layoutUp;
        this.mapButton = mapButton;
        this.notesForPartnerTextView = notesForPartnerTextView;
        this.notesFromClientTextView = notesFromClientTextView;
        this.notesLayout = notesLayout;
        this.scrollView = scrollView;
        this.separatorCustomerAddress = separatorCustomerAddress;
        this.separatorTimeCustomer = separatorTimeCustomer;
        this.serviceTimerLayout = serviceTimerLayout;
        this.sosLayout = sosLayout;
        this.startedButton = startedButton;
    }

    /**
     * Returns the same root that bind received, typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The sole inflate overload. parent serves only to compute layout params during inflation, and
     * attaching is done by hand so bind receives the inflated root; a true attachToParent needs a
     * non-null parent.
     */
    public static FragmentTaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree that contains every id below. Each lookup searches
     * rootView's descendants, and each cast runs before its null check, so a view of the wrong
     * type throws ClassCastException at its lookup rather than the missing-id error.
     */
    public static FragmentTaskDetailsBinding bind(View rootView) {
        // Looks up every required view; the first one missing is reported by its id.
        int id;
        missingId: {
            // address_label is checked first. Mixed id styles, such as address_label beside
            // addressTextView, mean field names cannot be turned into R.id names by rule.
            TextView addressLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.address_label);
            if (addressLabel == null) {
                id = R.id.address_label;
                break missingId;
            }

            TextView addressTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.addressTextView);
            if (addressTextView == null) {
                id = R.id.addressTextView;
                break missingId;
            }

            TextView areaLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.area_label);
            if (areaLabel == null) {
                id = R.id.area_label;
                break missingId;
            }

            TextView areaTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.areaTextView);
            if (areaTextView == null) {
                id = R.id.areaTextView;
                break missingId;
            }

            Button arrivedButton = (Button)ViewBindings.findChildViewById(rootView, R.id.arrivedButton);
            if (arrivedButton == null) {
                id = R.id.arrivedButton;
                break missingId;
            }

            LinearLayout bookingAddressArea = (LinearLayout)ViewBindings.findChildViewById(rootView,
                R.id.bookingAddressArea);
            if (bookingAddressArea == null) {
                id = R.id.bookingAddressArea;
                break missingId;
            }

            RelativeLayout bookingButton = (RelativeLayout)ViewBindings.findChildViewById(rootView,
                R.id.bookingButton);
            if (bookingButton == null) {
                id = R.id.bookingButton;
                break missingId;
            }

            ConstraintLayout bookingCustomerArea = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
                R.id.bookingCustomerArea);
            if (bookingCustomerArea == null) {
                id = R.id.bookingCustomerArea;
                break missingId;
            }

            TextView bookingDateLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.booking_date_label);
            if (bookingDateLabel == null) {
                id = R.id.booking_date_label;
                break missingId;
            }

            TextView bookingDateTextView = (TextView)ViewBindings.findChildViewById(rootView,
                R.id.bookingDateTextView);
            if (bookingDateTextView == null) {
                id = R.id.bookingDateTextView;
                break missingId;
            }

            ImageView bookingIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.booking_icon);
            if (bookingIcon == null) {
                id = R.id.booking_icon;
                break missingId;
            }

            // Both ComposeViews are required; a layout without either one fails here, before any
            // later view is checked.
            ComposeView bookingPriceComposeView = (ComposeView)ViewBindings.findChildViewById(rootView,
                R.id.bookingPriceComposeView);
            if (bookingPriceComposeView == null) {
                id = R.id.bookingPriceComposeView;
                break missingId;
            }

            ComposeView bookingProductComposeView = (ComposeView)ViewBindings.findChildViewById(rootView,
                R.id.bookingProductComposeView);
            if (bookingProductComposeView == null) {
                id = R.id.bookingProductComposeView;
                break missingId;
            }

            RelativeLayout bookingTimeArea = (RelativeLayout)ViewBindings.findChildViewById(rootView,
                R.id.booking_time_area);
            if (bookingTimeArea == null) {
                id = R.id.booking_time_area;
                break missingId;
            }

            Button chatButton = (Button)ViewBindings.findChildViewById(rootView, R.id.chatButton);
            if (chatButton == null) {
                id = R.id.chatButton;
                break missingId;
            }

            RelativeLayout chatLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.chatLayout);
            if (chatLayout == null) {
                id = R.id.chatLayout;
                break missingId;
            }

            Button completedButton = (Button)ViewBindings.findChildViewById(rootView, R.id.completedButton);
            if (completedButton == null) {
                id = R.id.completedButton;
                break missingId;
            }

            Button confirmButton = (Button)ViewBindings.findChildViewById(rootView, R.id.confirmButton);
            if (confirmButton == null) {
                id = R.id.confirmButton;
                break missingId;
            }

            TextView customerLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.customer_label);
            if (customerLabel == null) {
                id = R.id.customer_label;
                break missingId;
            }

            LinearLayout customerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView,
                R.id.customerLayout);
            if (customerLayout == null) {
                id = R.id.customerLayout;
                break missingId;
            }

            TextView customerTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.customerTextView);
            if (customerTextView == null) {
                id = R.id.customerTextView;
                break missingId;
            }

            Button departedButton = (Button)ViewBindings.findChildViewById(rootView, R.id.departedButton);
            if (departedButton == null) {
                id = R.id.departedButton;
                break missingId;
            }

            RelativeLayout layoutUp = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.layout_up);
            if (layoutUp == null) {
                id = R.id.layout_up;
                break missingId;
            }

            Button mapButton = (Button)ViewBindings.findChildViewById(rootView, R.id.mapButton);
            if (mapButton == null) {
                id = R.id.mapButton;
                break missingId;
            }

            // notesForPartnerTextView and notesFromClientTextView are separate required views;
            // either one missing fails the bind even if the other is present.
            TextView notesForPartnerTextView = (TextView)ViewBindings.findChildViewById(rootView,
                R.id.notesForPartnerTextView);
            if (notesForPartnerTextView == null) {
                id = R.id.notesForPartnerTextView;
                break missingId;
            }

            TextView notesFromClientTextView = (TextView)ViewBindings.findChildViewById(rootView,
                R.id.notesFromClientTextView);
            if (notesFromClientTextView == null) {
                id = R.id.notesFromClientTextView;
                break missingId;
            }

            RelativeLayout notesLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView,
                R.id.notesLayout);
            if (notesLayout == null) {
                id = R.id.notesLayout;
                break missingId;
            }

            ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                id = R.id.scrollView;
                break missingId;
            }

            // Both separators are held as plain View without a cast, so their checks fail only
            // when the view is absent.
            View separatorCustomerAddress = ViewBindings.findChildViewById(rootView, R.id.separatorCustomerAddress);
            if (separatorCustomerAddress == null) {
                id = R.id.separatorCustomerAddress;
                break missingId;
            }

            View separatorTimeCustomer = ViewBindings.findChildViewById(rootView, R.id.separatorTimeCustomer);
            if (separatorTimeCustomer == null) {
                id = R.id.separatorTimeCustomer;
                break missingId;
            }

            // Cast to RecyclerView, so the element under this id must be a RecyclerView or a
            // subclass, even though the id ends in Layout.
            RecyclerView serviceTimerLayout = (RecyclerView)ViewBindings.findChildViewById(rootView,
                R.id.serviceTimerLayout);
            if (serviceTimerLayout == null) {
                id = R.id.serviceTimerLayout;
                break missingId;
            }

            // The included SOS block is first checked as an ordinary view, so a missing include is
            // reported as sosLayout like any other id.
            View sosLayout = ViewBindings.findChildViewById(rootView, R.id.sosLayout);
            if (sosLayout == null) {
                id = R.id.sosLayout;
                break missingId;
            }
            // Runs before the startedButton check, so any exception SosButtonBinding.bind throws
            // for its own content surfaces first. When the include is intact but startedButton is
            // missing, the error names startedButton.
            SosButtonBinding binding_sosLayout = SosButtonBinding.bind(sosLayout);

            // Last lookup, reached only after the SOS block has been bound.
            Button startedButton = (Button)ViewBindings.findChildViewById(rootView, R.id.startedButton);
            if (startedButton == null) {
                id = R.id.startedButton;
                break missingId;
            }

            // All lookups and the nested bind have succeeded. binding_sosLayout, not the raw
            // sosLayout view, is passed in, and a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new FragmentTaskDetailsBinding((RelativeLayout) rootView, addressLabel,
                addressTextView, areaLabel, areaTextView, arrivedButton, bookingAddressArea,
                bookingButton, bookingCustomerArea, bookingDateLabel, bookingDateTextView,
                bookingIcon, bookingPriceComposeView, bookingProductComposeView, bookingTimeArea,
                chatButton, chatLayout, completedButton, confirmButton, customerLabel, customerLayout,
                customerTextView, departedButton, layoutUp, mapButton, notesForPartnerTextView,
                notesFromClientTextView, notesLayout, scrollView, separatorCustomerAddress,
                separatorTimeCustomer, serviceTimerLayout, binding_sosLayout, startedButton);
        }
        // Example: if chatButton is absent and every earlier lookup passed, id is R.id.chatButton
        // and the message ends in id/chatButton. Views after it, including the SOS block, are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
