/*
 * Wraps the views of the fragment_booking_request_map layout so callers reach the address and
 * travel-time labels, the map container, the info panel and the centering button as typed fields
 * instead of repeated ID lookups. Callers either call inflate, which builds the tree and then
 * hands it to bind, or call bind on a tree that is already inflated. bind resolves every field
 * once, and the private constructor only stores the results. A binding cannot change after it is
 * built, and a tree missing any one of the five IDs never yields a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class BookingRequestMapBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressTextView;

    @NonNull
    public final ImageButton centerMapButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final TextView travelTimeTextView;

    private BookingRequestMapBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView addressTextView,
        @NonNull ImageButton centerMapButton,
        @NonNull LinearLayout infoLayout,
        @NonNull FragmentContainerView mapFragment,
        @NonNull TextView travelTimeTextView
    ) {
        this.rootView = rootView;
        this.addressTextView = addressTextView;
        this.centerMapButton = centerMapButton;
        this.infoLayout = infoLayout;
        this.mapFragment = mapFragment;
        this.travelTimeTextView = travelTimeTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingRequestMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // parent but defers the attach, which is then done by hand. With attachToParent true,
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_booking_request_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingRequestMapBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the first
        // missing view. Lookups run in alphabetical order of ID name: if both infoLayout and
        // mapFragment are absent, only infoLayout is reported.
        missingId: {
            id = R.id.addressTextView;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            id = R.id.centerMap;
            ImageButton centerMapButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (centerMapButton == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.mapFragment;
            FragmentContainerView mapFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.travelTimeTextView;
            TextView travelTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (travelTimeTextView == null) {
                break missingId;
            }

            return new BookingRequestMapBinding((ConstraintLayout) rootView, addressTextView,
                    centerMapButton, infoLayout, mapFragment, travelTimeTextView);
        }
        // Turns the numeric ID into its resource name, one ending in id/infoLayout for example,
        // for the message. This String may share the label's name because Java keeps labels in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
