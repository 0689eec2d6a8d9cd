/*
 * Gives direct references to the views of the finance layout, so callers read fields instead of
 * searching by id. inflate builds the view tree from the fragment_finance resource, optionally
 * adds it to a parent, and hands the new root to bind. bind searches below that root for each
 * required id in a fixed order. It then either passes every match to the private constructor or
 * throws, naming the first id it could not find. Every field is final and set once, so a holder
 * keeps pointing into the one tree it was bound to, and a new tree needs a new bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate,
 * and bind constructs one only after every lookup has returned a non-null view.
 */
public final class FragmentFinanceBinding {
  /**
   * The view bind received, kept private and exposed through getRoot; it is the scroll container
   * itself, not the view held in rootLayout.
   */
  private final NestedScrollView rootView;

  /**
   * Typed as ConstraintLayout despite its name, so only View and ViewGroup methods are reachable
   * through this field; a Button placed under this id would fail the cast in bind.
   */
  public final ConstraintLayout balanceUpdateButton;

  public final AppCompatImageView balanceUpdateIcon;

  public final AppCompatTextView balanceUpdateTextView;

  /**
   * Same as balanceUpdateButton: a ConstraintLayout container, not a button widget.
   */
  public final ConstraintLayout bonusButton;

  public final AppCompatImageView bonusIcon;

  public final AppCompatTextView bonusTextView;

  public final AppCompatTextView installmentCeilingTextView;

  public final AppCompatImageView installmentDetails;

  public final AppCompatTextView installmentLabel;

  /**
   * The installment fields follow a pattern shared by invoices, loan, productSaving, revenue,
   * saving and withdrawal: a ConstraintLayout, a label, a value text view and a details image,
   * each found under its own id. Nothing in this class ties the four together, so which one sits
   * inside which comes only from the layout resource.
   */
  public final ConstraintLayout installmentLayout;

  public final AppCompatTextView installmentPlafonLabel;

  /**
   * Installment and loan each also have a second ConstraintLayout with its own label, plus a
   * separate ceiling text view, all found independently.
   */
  public final ConstraintLayout installmentPlafonLayout;

  public final AppCompatTextView installmentValueTextView;

  public final AppCompatImageView invoicesDetails;

  public final AppCompatTextView invoicesLabel;

  public final ConstraintLayout invoicesLayout;

  public final AppCompatTextView invoicesValueTextView;

  public final AppCompatTextView loanCeilingTextView;

  public final AppCompatImageView loanDetails;

  public final AppCompatTextView loanLabel;

  public final ConstraintLayout loanLayout;

  public final AppCompatTextView loanPlafonLabel;

  public final ConstraintLayout loanPlafonLayout;

  /**
   * The only AppCompatButton in this holder, unlike balanceUpdateButton and bonusButton, which are
   * containers.
   */
  public final AppCompatButton loanRequestButton;

  public final AppCompatTextView loanValueTextView;

  /**
   * lostCommission has an Icon image where the other groups have a Details image, and mlm has no
   * image field at all.
   */
  public final AppCompatImageView lostCommissionIcon;

  public final AppCompatTextView lostCommissionLabel;

  public final ConstraintLayout lostCommissionLayout;

  public final AppCompatTextView lostCommissionValueTextView;

  public final AppCompatTextView mlmLabel;

  public final ConstraintLayout mlmLayout;

  public final AppCompatTextView mlmValueTextView;

  public final AppCompatImageView productSavingDetails;

  public final AppCompatTextView productSavingLabel;

  public final ConstraintLayout productSavingLayout;

  public final AppCompatTextView productSavingValueTextView;

  /**
   * A standalone text view with no matching layout, label or image field.
   */
  public final AppCompatTextView requestedTextView;

  public final AppCompatImageView revenueDetails;

  public final AppCompatTextView revenueLabel;

  public final ConstraintLayout revenueLayout;

  public final AppCompatTextView revenueValueTextView;

  /**
   * A LinearLayout found by id below the root; it is a different view from the NestedScrollView
   * that getRoot returns.
   */
  public final LinearLayout rootLayout;

  public final AppCompatImageView savingDetails;

  public final AppCompatTextView savingLabel;

  public final ConstraintLayout savingLayout;

  public final AppCompatTextView savingValueTextView;

  public final AppCompatTextView withdrawalLabel;

  public final ConstraintLayout withdrawalLayout;

  public final AppCompatTextView withdrawalValueTextView;

  public final AppCompatImageView withdrawalDetails;

  /**
   * Parameters line up one to one with the fields. Many share a type, so swapping two
   * AppCompatTextView arguments here or in bind still compiles but wires each field to the other's
   * view.
   */
  private FragmentFinanceBinding(NestedScrollView rootView, ConstraintLayout balanceUpdateButton,
      AppCompatImageView balanceUpdateIcon, AppCompatTextView balanceUpdateTextView,
      ConstraintLayout bonusButton, AppCompatImageView bonusIcon, AppCompatTextView bonusTextView,
      AppCompatTextView installmentCeilingTextView, AppCompatImageView installmentDetails,
      AppCompatTextView installmentLabel, ConstraintLayout installmentLayout,
      AppCompatTextView installmentPlafonLabel, ConstraintLayout installmentPlafonLayout,
      AppCompatTextView installmentValueTextView, AppCompatImageView invoicesDetails,
      AppCompatTextView invoicesLabel, ConstraintLayout invoicesLayout,
      AppCompatTextView invoicesValueTextView, AppCompatTextView loanCeilingTextView,
      AppCompatImageView loanDetails, AppCompatTextView loanLabel, ConstraintLayout loanLayout,
      AppCompatTextView loanPlafonLabel, ConstraintLayout loanPlafonLayout,
      AppCompatButton loanRequestButton, AppCompatTextView loanValueTextView,
      AppCompatImageView lostCommissionIcon, AppCompatTextView lostCommissionLabel,
      ConstraintLayout lostCommissionLayout, AppCompatTextView lostCommissionValueTextView,
      AppCompatTextView mlmLabel, ConstraintLayout mlmLayout, AppCompatTextView mlmValueTextView,
      AppCompatImageView productSavingDetails, AppCompatTextView productSavingLabel,
      ConstraintLayout productSavingLayout, AppCompatTextView productSavingValueTextView,
      AppCompatTextView requestedTextView, AppCompatImageView revenueDetails,
      AppCompatTextView revenueLabel, ConstraintLayout revenueLayout,
      AppCompatTextView revenueValueTextView, LinearLayout rootLayout,
      AppCompatImageView savingDetails, AppCompatTextView savingLabel,
      ConstraintLayout savingLayout, AppCompatTextView savingValueTextView,
      AppCompatTextView withdrawalLabel, ConstraintLayout withdrawalLayout,
      AppCompatTextView withdrawalValueTextView, AppCompatImageView withdrawalDetails) {
    // Plain assignments with no checks; bind never calls this with a null view.
    this.rootView = rootView;
    this.balanceUpdateButton = balanceUpdateButton;
    this.balanceUpdateIcon = balanceUpdateIcon;
    this.balanceUpdateTextView = balanceUpdateTextView;
    this.bonusButton = bonusButton;
    this.bonusIcon = bonusIcon;
    this.bonusTextView = bonusTextView;
    this.installmentCeilingTextView = installmentCeilingTextView;
    this.installmentDetails = installmentDetails;
    this.installmentLabel = installmentLabel;
    this.installmentLayout = installmentLayout;
    this.installmentPlafonLabel = installmentPlafonLabel;
    this.installmentPlafonLayout = installmentPlafonLayout;
    this.installmentValueTextView = installmentValueTextView;
    this.invoicesDetails = invoicesDetails;
    this.invoicesLabel = invoicesLabel;
    this.invoicesLayout = invoicesLayout;
    this.invoicesValueTextView = invoicesValueTextView;
    this.loanCeilingTextView = loanCeilingTextView;
    this.loanDetails = loanDetails;
    this.loanLabel = loanLabel;
    this.loanLayout = loanLayout;
    this.loanPlafonLabel = loanPlafonLabel;
    this.loanPlafonLayout = loanPlafonLayout;
    this.loanRequestButton = loanRequestButton;
    this.loanValueTextView = loanValueTextView;
    this.lostCommissionIcon = lostCommissionIcon;
    this.lostCommissionLabel = lostCommissionLabel;
    this.lostCommissionLayout = lostCommissionLayout;
    this.lostCommissionValueTextView = lostCommissionValueTextView;
    this.mlmLabel = mlmLabel;
    this.mlmLayout = mlmLayout;
    this.mlmValueTextView = mlmValueTextView;
    this.productSavingDetails = productSavingDetails;
    this.productSavingLabel = productSavingLabel;
    this.productSavingLayout = productSavingLayout;
    this.productSavingValueTextView = productSavingValueTextView;
    this.requestedTextView = requestedTextView;
    this.revenueDetails = revenueDetails;
    this.revenueLabel = revenueLabel;
    this.revenueLayout = revenueLayout;
    this.revenueValueTextView = revenueValueTextView;
    this.rootLayout = rootLayout;
    this.savingDetails = savingDetails;
    this.savingLabel = savingLabel;
    this.savingLayout = savingLayout;
    this.savingValueTextView = savingValueTextView;
    this.withdrawalLabel = withdrawalLabel;
    this.withdrawalLayout = withdrawalLayout;
    this.withdrawalValueTextView = withdrawalValueTextView;
    this.withdrawalDetails = withdrawalDetails;
  }

  /**
   * Returns the same object bind received, typed as NestedScrollView; when inflate attached the
   * layout, this is the view that went into the parent.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Works on any view already built from the finance layout, not only one made by inflate.
   * ViewBindings.findChildViewById searches the children of rootView and their subtrees, never
   * rootView itself, and returns null when rootView is not a ViewGroup, so a non-container root
   * fails on the first id. A null rootView ends in a NullPointerException from getResources below.
   */
  public static FragmentFinanceBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the exception below can name it.
    int id;
    // A break is the only way out of this block without returning, so reaching the line after it
    // always means a lookup failed.
    missingId: {
      id = lanbetix.com.beautycall.R.id.balanceUpdateButton;
      // findChildViewById is generic, so its result is cast to ConstraintLayout on assignment. A
      // view that exists under this id but has another type throws ClassCastException here instead
      // of breaking out.
      ConstraintLayout balanceUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (balanceUpdateButton == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.balanceUpdateIcon;
      AppCompatImageView balanceUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (balanceUpdateIcon == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.balanceUpdateTextView;
      AppCompatTextView balanceUpdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceUpdateTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.bonusButton;
      ConstraintLayout bonusButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusButton == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.bonusIcon;
      AppCompatImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.bonusTextView;
      AppCompatTextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentCeilingTextView;
      AppCompatTextView installmentCeilingTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentCeilingTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentDetails;
      AppCompatImageView installmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (installmentDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentLabel;
      AppCompatTextView installmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (installmentLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentLayout;
      ConstraintLayout installmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentPlafonLabel;
      AppCompatTextView installmentPlafonLabel = ViewBindings.findChildViewById(rootView, id);
      if (installmentPlafonLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentPlafonLayout;
      ConstraintLayout installmentPlafonLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentPlafonLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.installmentValueTextView;
      AppCompatTextView installmentValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (installmentValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.invoicesDetails;
      AppCompatImageView invoicesDetails = ViewBindings.findChildViewById(rootView, id);
      if (invoicesDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.invoicesLabel;
      AppCompatTextView invoicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoicesLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.invoicesLayout;
      ConstraintLayout invoicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoicesLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.invoicesValueTextView;
      AppCompatTextView invoicesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesValueTextView == null) {
        break missingId;
      }

      // The lookup order decides which id gets reported. With both loanCeilingTextView and
      // mlmLabel absent, the search stops here, and only loanCeilingTextView is named in the
      // exception.
      id = lanbetix.com.beautycall.R.id.loanCeilingTextView;
      AppCompatTextView loanCeilingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loanCeilingTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanDetails;
      AppCompatImageView loanDetails = ViewBindings.findChildViewById(rootView, id);
      if (loanDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanLabel;
      AppCompatTextView loanLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanLayout;
      ConstraintLayout loanLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanPlafonLabel;
      AppCompatTextView loanPlafonLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanPlafonLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanPlafonLayout;
      ConstraintLayout loanPlafonLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanPlafonLayout == null) {
        break missingId;
      }

      // Cast to AppCompatButton on assignment, so the view under this id must be that class or a
      // subclass of it.
      id = lanbetix.com.beautycall.R.id.loanRequestButton;
      AppCompatButton loanRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (loanRequestButton == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.loanValueTextView;
      AppCompatTextView loanValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (loanValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.lostCommissionIcon;
      AppCompatImageView lostCommissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (lostCommissionIcon == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.lostCommissionLabel;
      AppCompatTextView lostCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (lostCommissionLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.lostCommissionLayout;
      ConstraintLayout lostCommissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (lostCommissionLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.lostCommissionValueTextView;
      AppCompatTextView lostCommissionValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (lostCommissionValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.mlmLabel;
      AppCompatTextView mlmLabel = ViewBindings.findChildViewById(rootView, id);
      if (mlmLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.mlmLayout;
      ConstraintLayout mlmLayout = ViewBindings.findChildViewById(rootView, id);
      if (mlmLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.mlmValueTextView;
      AppCompatTextView mlmValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (mlmValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.productSavingDetails;
      AppCompatImageView productSavingDetails = ViewBindings.findChildViewById(rootView, id);
      if (productSavingDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.productSavingLabel;
      AppCompatTextView productSavingLabel = ViewBindings.findChildViewById(rootView, id);
      if (productSavingLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.productSavingLayout;
      ConstraintLayout productSavingLayout = ViewBindings.findChildViewById(rootView, id);
      if (productSavingLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.productSavingValueTextView;
      AppCompatTextView productSavingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (productSavingValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.requestedTextView;
      AppCompatTextView requestedTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestedTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.revenueDetails;
      AppCompatImageView revenueDetails = ViewBindings.findChildViewById(rootView, id);
      if (revenueDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.revenueLabel;
      AppCompatTextView revenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (revenueLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.revenueLayout;
      ConstraintLayout revenueLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.revenueValueTextView;
      AppCompatTextView revenueValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueValueTextView == null) {
        break missingId;
      }

      // Looked up like any other child. Because the search skips rootView, this id must sit below
      // the scroll container; giving it to the root view itself would make the lookup return null.
      id = lanbetix.com.beautycall.R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.savingDetails;
      AppCompatImageView savingDetails = ViewBindings.findChildViewById(rootView, id);
      if (savingDetails == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.savingLabel;
      AppCompatTextView savingLabel = ViewBindings.findChildViewById(rootView, id);
      if (savingLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.savingLayout;
      ConstraintLayout savingLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.savingValueTextView;
      AppCompatTextView savingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingValueTextView == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.withdrawalLabel;
      AppCompatTextView withdrawalLabel = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalLabel == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.withdrawalLayout;
      ConstraintLayout withdrawalLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalLayout == null) {
        break missingId;
      }

      id = lanbetix.com.beautycall.R.id.withdrawalValueTextView;
      AppCompatTextView withdrawalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalValueTextView == null) {
        break missingId;
      }

      // The resource entry here is withdrwalDetails while the local and the field are
      // withdrawalDetails, so a missing view is reported under the resource spelling, and any
      // rename has to keep these two paired.
      id = lanbetix.com.beautycall.R.id.withdrwalDetails;
      AppCompatImageView withdrawalDetails = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // Reached only after all 50 lookups succeed. The cast of rootView to NestedScrollView comes
      // last, so a root of another type passes every search first and only then throws
      // ClassCastException.
      return new FragmentFinanceBinding((NestedScrollView) rootView, balanceUpdateButton,
          balanceUpdateIcon, balanceUpdateTextView, bonusButton, bonusIcon, bonusTextView,
          installmentCeilingTextView, installmentDetails, installmentLabel, installmentLayout,
          installmentPlafonLabel, installmentPlafonLayout, installmentValueTextView,
          invoicesDetails, invoicesLabel, invoicesLayout, invoicesValueTextView,
          loanCeilingTextView, loanDetails, loanLabel, loanLayout, loanPlafonLabel,
          loanPlafonLayout, loanRequestButton, loanValueTextView, lostCommissionIcon,
          lostCommissionLabel, lostCommissionLayout, lostCommissionValueTextView, mlmLabel,
          mlmLayout, mlmValueTextView, productSavingDetails, productSavingLabel,
          productSavingLayout, productSavingValueTextView, requestedTextView, revenueDetails,
          revenueLabel, revenueLayout, revenueValueTextView, rootLayout, savingDetails,
          savingLabel, savingLayout, savingValueTextView, withdrawalLabel, withdrawalLayout,
          withdrawalValueTextView, withdrawalDetails);
    }
    // Example: if loanDetails is absent, every lookup before it succeeded and id still holds
    // R.id.loanDetails. getResourceName turns that into the package:id/loanDetails form for the
    // message, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to handle a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * below throws NullPointerException.
   */
  public static FragmentFinanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while still returning the inflated root. With attach set to true, inflate would
    // return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(lanbetix.com.beautycall.R.layout.fragment_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if an id is missing the exception is thrown with the new
    // view already added to parent.
    return bind(root);
  }
}
