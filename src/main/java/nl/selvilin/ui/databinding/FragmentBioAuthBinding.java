/*
 * Turns the biometric-authentication screen layout into typed view references rooted at a
 * ConstraintLayout. inflate loads the layout and optionally adds it to a parent. bind then finds
 * every required child by id, in the order written, and builds the binding only if none is absent.
 * Fields are public and final, set once by the constructor and read directly by callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentBioAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bioAuthDescription;

  @NonNull
  public final ImageView bioAuthIcon;

  @NonNull
  public final TextView bioAuthTitle;

  @NonNull
  public final TextView bioFeedback;

  @NonNull
  public final SwitchMaterial changeBioButton;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View changeBioDivider;

  @NonNull
  public final MaterialButton noButton;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final MaterialButton yesButton;

  /**
   * Assigns each argument to its field without null checks; bind is the path that guarantees all
   * of them are present.
   */
  public FragmentBioAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bioAuthDescription, @NonNull ImageView bioAuthIcon,
      @NonNull TextView bioAuthTitle, @NonNull TextView bioFeedback,
      @NonNull SwitchMaterial changeBioButton, @NonNull View changeBioDivider,
      @NonNull MaterialButton noButton, @NonNull OnboardingStepsHeader stepsCounter,
      @NonNull ToolbarView toolbarView, @NonNull MaterialButton yesButton) {
    this.rootView = rootView;
    this.bioAuthDescription = bioAuthDescription;
    this.bioAuthIcon = bioAuthIcon;
    this.bioAuthTitle = bioAuthTitle;
    this.bioFeedback = bioFeedback;
    this.changeBioButton = changeBioButton;
    this.changeBioDivider = changeBioDivider;
    this.noButton = noButton;
    this.stepsCounter = stepsCounter;
    this.toolbarView = toolbarView;
    this.yesButton = yesButton;
  }

  /**
   * Returns the root typed as ConstraintLayout, not the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false and adds the root manually when requested. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentBioAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bio_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field except the root comes from a lookup under rootView. A view with the right id but
   * another class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentBioAuthBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view. If
    // noButton is absent, the views found before it are discarded and the exception names
    // noButton.
    missingId: {
      id = R.id.bioAuthDescription;
      TextView bioAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (bioAuthDescription == null) {
        break missingId;
      }

      id = R.id.bioAuthIcon;
      ImageView bioAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (bioAuthIcon == null) {
        break missingId;
      }

      id = R.id.bioAuthTitle;
      TextView bioAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (bioAuthTitle == null) {
        break missingId;
      }

      id = R.id.bioFeedback;
      TextView bioFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bioFeedback == null) {
        break missingId;
      }

      id = R.id.changeBioButton;
      SwitchMaterial changeBioButton = ViewBindings.findChildViewById(rootView, id);
      if (changeBioButton == null) {
        break missingId;
      }

      id = R.id.changeBioDivider;
      View changeBioDivider = ViewBindings.findChildViewById(rootView, id);
      if (changeBioDivider == null) {
        break missingId;
      }

      id = R.id.noButton;
      MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast of the root happens only after all lookups succeed, so a wrong root class
      // surfaces as ClassCastException only when every child exists.
      return new FragmentBioAuthBinding((ConstraintLayout) rootView, bioAuthDescription,
          bioAuthIcon, bioAuthTitle, bioFeedback, changeBioButton, changeBioDivider, noButton,
          stepsCounter, toolbarView, yesButton);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
