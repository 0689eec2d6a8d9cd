/*
 * inflate or bind wraps a fragment_profile view whose root must be a SwipeRefreshLayout. The
 * private constructor looks up every child view once by id through find and stores each in a final
 * field. A missing id fails at bind time with a NullPointerException that names the resource, so
 * no field is ever null afterwards. The root is held twice: as rootView behind getRoot, and as the
 * public a0. Callers read the fields directly, and nothing here holds listeners or state beyond
 * the view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the profile tab (layout fragment_profile), whose fields carry the short names the
 * profile screen reads; each view's id equals its field name. A field is named R, so the app's R
 * class is written out in full here.
 */
public final class PopUpType {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final Button d;

  @NonNull
  public final Button g;

  @NonNull
  public final Button h;

  @NonNull
  public final Button j;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final Button n;

  @NonNull
  public final Button o;

  @NonNull
  public final Button p;

  @NonNull
  public final Button r;

  @NonNull
  public final ImageView t;

  @NonNull
  public final ImageView y;

  @NonNull
  public final Button B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final Button E;

  @NonNull
  public final LinearLayout H;

  @NonNull
  public final Button L;

  @NonNull
  public final ImageView O;

  @NonNull
  public final TextView R;

  @NonNull
  public final Button S;

  @NonNull
  public final Button U;

  @NonNull
  public final Button W;

  @NonNull
  public final View Y;

  @NonNull
  public final View Z;

  @NonNull
  public final SwipeRefreshLayout a0;

  @NonNull
  public final Button b0;

  @NonNull
  public final TextView d0;

  @NonNull
  public final Button e0;

  /**
   * All lookups run eagerly in field order, and the first missing id stops construction. A layout
   * change that drops or renames any id therefore breaks bind at once.
   */
  private PopUpType(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
    this.b = find(rootView, lanbetix.com.beautycall.R.id.b);
    this.c = find(rootView, lanbetix.com.beautycall.R.id.c);
    this.d = find(rootView, lanbetix.com.beautycall.R.id.d);
    this.g = find(rootView, lanbetix.com.beautycall.R.id.g);
    this.h = find(rootView, lanbetix.com.beautycall.R.id.h);
    this.j = find(rootView, lanbetix.com.beautycall.R.id.j);
    this.l = find(rootView, lanbetix.com.beautycall.R.id.l);
    this.n = find(rootView, lanbetix.com.beautycall.R.id.n);
    this.o = find(rootView, lanbetix.com.beautycall.R.id.o);
    this.p = find(rootView, lanbetix.com.beautycall.R.id.p);
    this.r = find(rootView, lanbetix.com.beautycall.R.id.r);
    this.t = find(rootView, lanbetix.com.beautycall.R.id.t);
    this.y = find(rootView, lanbetix.com.beautycall.R.id.y);
    this.B = find(rootView, lanbetix.com.beautycall.R.id.B);
    this.C = find(rootView, lanbetix.com.beautycall.R.id.C);
    this.D = find(rootView, lanbetix.com.beautycall.R.id.D);
    this.E = find(rootView, lanbetix.com.beautycall.R.id.E);
    this.H = find(rootView, lanbetix.com.beautycall.R.id.H);
    this.L = find(rootView, lanbetix.com.beautycall.R.id.L);
    this.O = find(rootView, lanbetix.com.beautycall.R.id.O);
    this.R = find(rootView, lanbetix.com.beautycall.R.id.R);
    this.S = find(rootView, lanbetix.com.beautycall.R.id.S);
    this.U = find(rootView, lanbetix.com.beautycall.R.id.U);
    this.W = find(rootView, lanbetix.com.beautycall.R.id.W);
    this.Y = find(rootView, lanbetix.com.beautycall.R.id.Y);
    this.Z = find(rootView, lanbetix.com.beautycall.R.id.Z);
    // a0 is the root itself rather than a looked-up view, because findChildViewById searches only
    // below the view it is given.
    this.a0 = rootView;
    this.b0 = find(rootView, lanbetix.com.beautycall.R.id.b0);
    this.d0 = find(rootView, lanbetix.com.beautycall.R.id.d0);
    this.e0 = find(rootView, lanbetix.com.beautycall.R.id.e0);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpType inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params. The view is
    // added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(lanbetix.com.beautycall.R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpType bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here.
    return new PopUpType((SwipeRefreshLayout) rootView);
  }

  /**
   * T is inferred from the field being assigned, so a view of the wrong class surfaces as a
   * ClassCastException in the constructor, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The id's full resource name makes the message say which view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
