/*
 * Gives typed access to the trial setup form, whose NestedScrollView root contains a title,
 * description, icon, an email input field, a step header and a submit button. bind looks up six
 * children by ID and reuses the root object as the scroll field, so that field never causes a
 * missing-view error. inflate builds the tree and passes its root to bind.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;

public final class FragmentTrialSetupBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView basicFormDescription;

  @NonNull
  public final ImageView basicFormIcon;

  @NonNull
  public final NestedScrollView basicFormScroll;

  @NonNull
  public final TextView basicFormTitle;

  @NonNull
  public final FormInputField emailField;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final MaterialButton submitFormButton;

  /**
   * bind passes the same NestedScrollView as both rootView and basicFormScroll, though the
   * constructor does not require that.
   */
  public FragmentTrialSetupBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView basicFormDescription, @NonNull ImageView basicFormIcon,
      @NonNull NestedScrollView basicFormScroll, @NonNull TextView basicFormTitle,
      @NonNull FormInputField emailField, @NonNull OnboardingStepsHeader stepsCounter,
      @NonNull MaterialButton submitFormButton) {
    this.rootView = rootView;
    this.basicFormDescription = basicFormDescription;
    this.basicFormIcon = basicFormIcon;
    this.basicFormScroll = basicFormScroll;
    this.basicFormTitle = basicFormTitle;
    this.emailField = emailField;
    this.stepsCounter = stepsCounter;
    this.submitFormButton = submitFormButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.fragment_trial_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialSetupBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error names the first missing view; with emailField
    // absent, description, icon and title are found first and emailField breaks.
    missingId: {
      id = R.id.basicFormDescription;
      TextView basicFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (basicFormDescription == null) {
        break missingId;
      }

      id = R.id.basicFormIcon;
      ImageView basicFormIcon = ViewBindings.findChildViewById(rootView, id);
      if (basicFormIcon == null) {
        break missingId;
      }

      // The scroll view is the layout root itself
      NestedScrollView basicFormScroll = (NestedScrollView) rootView;

      // The cast just above runs before this lookup, so a root that is not a NestedScrollView
      // throws ClassCastException before basicFormTitle and the rest are checked; that step leaves
      // id unchanged.
      id = R.id.basicFormTitle;
      TextView basicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFormTitle == null) {
        break missingId;
      }

      id = R.id.emailField;
      FormInputField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // The resource is named steps_counter while the field is stepsCounter.
      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.submitFormButton;
      MaterialButton submitFormButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFormButton == null) {
        break missingId;
      }

      return new FragmentTrialSetupBinding((NestedScrollView) rootView, basicFormDescription,
          basicFormIcon, basicFormScroll, basicFormTitle, emailField, stepsCounter,
          submitFormButton);
    }
    // Reached only through a break from one of the six lookups, never for basicFormScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
