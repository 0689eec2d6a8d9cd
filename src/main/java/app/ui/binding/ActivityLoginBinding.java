/*
 * Gives typed access to the login screen's layout: a RelativeLayout root holding a logo, a tag
 * line, an inner RelativeLayout and two AppCompatButtons. Both inflate methods end in bind, which
 * resolves each child once and stops at the first missing one. The object it builds then keeps
 * those same references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {

    private final RelativeLayout rootView;

    /**
     * Refers to the same view as rootView; bind assigns the root to both fields instead of
     * searching for it.
     */
    public final RelativeLayout rootLayout;

    public final AppCompatButton googleSignInButton;

    public final ImageView logo;

    public final AppCompatButton registerButton;

    public final RelativeLayout relativeLayout;

    public final TextView tagLineView;

    private ActivityLoginBinding(RelativeLayout rootView, RelativeLayout rootLayout,
            AppCompatButton googleSignInButton, ImageView logo, AppCompatButton registerButton,
            RelativeLayout relativeLayout, TextView tagLineView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.googleSignInButton = googleSignInButton;
        this.logo = logo;
        this.registerButton = registerButton;
        this.relativeLayout = relativeLayout;
        this.tagLineView = tagLineView;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and uses parent only for layout params, then attaches by hand
        // so bind receives the layout root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Looks up every required view; the first one missing is reported by its id.
        int id;
        missingId: {
            // Needs no null check because it is the root itself, but a root of any other type
            // throws ClassCastException before any child lookup runs.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // Lookups follow field order, and that order decides which id is reported when several
            // views are missing at once.
            AppCompatButton googleSignInButton = (AppCompatButton)ViewBindings.findChildViewById(rootView,
                R.id.googleSignInButton);
            if (googleSignInButton == null) {
                id = R.id.googleSignInButton;
                break missingId;
            }

            ImageView logo = (ImageView)ViewBindings.findChildViewById(rootView, R.id.logo);
            if (logo == null) {
                id = R.id.logo;
                break missingId;
            }

            AppCompatButton registerButton = (AppCompatButton)ViewBindings.findChildViewById(rootView,
                R.id.registerButton);
            if (registerButton == null) {
                id = R.id.registerButton;
                break missingId;
            }

            RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView,
                R.id.relativeLayout);
            if (relativeLayout == null) {
                id = R.id.relativeLayout;
                break missingId;
            }

            TextView tagLineView = (TextView)ViewBindings.findChildViewById(rootView, R.id.tagLineView);
            if (tagLineView == null) {
                id = R.id.tagLineView;
                break missingId;
            }

            return new ActivityLoginBinding((RelativeLayout) rootView, rootLayout, googleSignInButton,
                logo, registerButton, relativeLayout, tagLineView);
        }
        // For example, if googleSignInButton and logo are both absent, the first break already
        // ends the block, so only googleSignInButton's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
