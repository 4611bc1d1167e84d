/*
 * Holds typed references to the fragment_pincode views: a toolbar, a nested scroll container, a
 * steps header, an icon, three text views, a PinView and a button. These are project and Material
 * types as well as platform widgets. The inflate overloads create the layout and delegate to bind,
 * which finds each view by id in a fixed order. bind throws on the first absent view and otherwise
 * returns an instance whose fields never change. getRoot gives back the top ConstraintLayout.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;
import nl.selvilin.ui.onboarding.views.PinView;
import nl.selvilin.ui.views.ToolbarView;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_pincode.
 */
public final class FragmentPincodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from bind's cast of the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final NestedScrollView pincodeNestedScroll;

  /**
   * Looked up under the underscored id steps_counter, so that is the name an error message for
   * this view would carry.
   */
  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final ImageView pincodeIcon;

  @NonNull
  public final TextView pincodeTitle;

  @NonNull
  public final TextView pincodeHeading;

  @NonNull
  public final TextView pincodeDescription;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final MaterialButton startBioAuth;

  /**
   * Private and reached only from bind, so no field can be null. Argument order here matches
   * lookup order, unlike some sibling bindings.
   */
  private FragmentPincodeBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbarView, @NonNull NestedScrollView pincodeNestedScroll, @NonNull OnboardingStepsHeader stepsCounter, @NonNull ImageView pincodeIcon, @NonNull TextView pincodeTitle, @NonNull TextView pincodeHeading, @NonNull TextView pincodeDescription, @NonNull PinView pinView, @NonNull MaterialButton startBioAuth) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.pincodeNestedScroll = pincodeNestedScroll;
    this.stepsCounter = stepsCounter;
    this.pincodeIcon = pincodeIcon;
    this.pincodeTitle = pincodeTitle;
    this.pincodeHeading = pincodeHeading;
    this.pincodeDescription = pincodeDescription;
    this.pinView = pinView;
    this.startBioAuth = startBioAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Must be given a non-null parent if attachToParent is true. The inflater never attaches on its
   * own here; the explicit addView does.
   */
  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPincodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the code below can name what was
    // missing.
    int id;
    missingId: {
      // Lookups run top to bottom through the layout, from toolbarView down to startBioAuth. The
      // first null result ends the search, so later views are not checked.
      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.pincodeNestedScroll;
      NestedScrollView pincodeNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (pincodeNestedScroll == null) {
        break missingId;
      }

      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.pincodeIcon;
      ImageView pincodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pincodeIcon == null) {
        break missingId;
      }

      id = R.id.pincodeTitle;
      TextView pincodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pincodeTitle == null) {
        break missingId;
      }

      id = R.id.pincodeHeading;
      TextView pincodeHeading = ViewBindings.findChildViewById(rootView, id);
      if (pincodeHeading == null) {
        break missingId;
      }

      id = R.id.pincodeDescription;
      TextView pincodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (pincodeDescription == null) {
        break missingId;
      }

      // The found view must really be a PinView. A plain view carrying this id would throw
      // ClassCastException at this assignment rather than being reported as missing.
      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.startBioAuth;
      MaterialButton startBioAuth = ViewBindings.findChildViewById(rootView, id);
      if (startBioAuth == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new FragmentPincodeBinding((ConstraintLayout) rootView, toolbarView, pincodeNestedScroll, stepsCounter, pincodeIcon, pincodeTitle, pincodeHeading, pincodeDescription, pinView, startBioAuth);
    }
    // Example: if pinView is absent, id still holds R.id.pinView and the exception reads "Missing
    // required view with ID: <package>:id/pinView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
