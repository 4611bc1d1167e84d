/*
 * Gives typed, final references to the views of the registration form layout, whose root is a
 * NestedScrollView. inflate creates the view tree from the layout resource and hands it to bind.
 * bind looks up every required child by resource ID in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first one absent. basicFormScroll is not a
 * child but the root itself, so it is taken without a lookup.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;
import nl.selvilin.ui.onboarding.views.RadioTwoOptionsField;

public final class FragmentRegistrationFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView basicFormDescription;

  @NonNull
  public final ImageView basicFormIcon;

  /**
   * Always the same object as rootView, since bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final NestedScrollView basicFormScroll;

  @NonNull
  public final TextView basicFormTitle;

  @NonNull
  public final FormInputField birthDateField;

  /**
   * Declared as a plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View border;

  @NonNull
  public final FormInputField bsnField;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ConstraintLayout checkboxTextLayout;

  @NonNull
  public final FormInputField firstNameField;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RadioTwoOptionsField genderField;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final FormInputField homeNumberField;

  @NonNull
  public final FormInputField lastNameField;

  @NonNull
  public final FormInputField phoneField;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final TextView privacyError;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  @NonNull
  public final MaterialButton submitFormButton;

  @NonNull
  public final FormInputField zipcodeField;

  /**
   * Stores each argument unchecked; the fields are sure to be non-null only for instances made
   * through bind, which rejects absent views first.
   */
  public FragmentRegistrationFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView basicFormDescription, @NonNull ImageView basicFormIcon,
      @NonNull NestedScrollView basicFormScroll, @NonNull TextView basicFormTitle,
      @NonNull FormInputField birthDateField, @NonNull View border,
      @NonNull FormInputField bsnField, @NonNull LinearLayout checkboxLayout,
      @NonNull ConstraintLayout checkboxTextLayout, @NonNull FormInputField firstNameField,
      @NonNull ConstraintLayout footer, @NonNull LinearLayout formLayout,
      @NonNull RadioTwoOptionsField genderField, @NonNull Guideline guideline5,
      @NonNull FormInputField homeNumberField, @NonNull FormInputField lastNameField,
      @NonNull FormInputField phoneField, @NonNull MaterialButton previousButton,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView privacyError,
      @NonNull TextView privacyLink, @NonNull TextView privacyText,
      @NonNull OnboardingStepsHeader stepsCounter, @NonNull MaterialButton submitFormButton,
      @NonNull FormInputField zipcodeField) {
    this.rootView = rootView;
    this.basicFormDescription = basicFormDescription;
    this.basicFormIcon = basicFormIcon;
    this.basicFormScroll = basicFormScroll;
    this.basicFormTitle = basicFormTitle;
    this.birthDateField = birthDateField;
    this.border = border;
    this.bsnField = bsnField;
    this.checkboxLayout = checkboxLayout;
    this.checkboxTextLayout = checkboxTextLayout;
    this.firstNameField = firstNameField;
    this.footer = footer;
    this.formLayout = formLayout;
    this.genderField = genderField;
    this.guideline5 = guideline5;
    this.homeNumberField = homeNumberField;
    this.lastNameField = lastNameField;
    this.phoneField = phoneField;
    this.previousButton = previousButton;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyError = privacyError;
    this.privacyLink = privacyLink;
    this.privacyText = privacyText;
    this.stepsCounter = stepsCounter;
    this.submitFormButton = submitFormButton;
    this.zipcodeField = zipcodeField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that inflate created or bind received, which is the same object
    // as basicFormScroll.
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false stops the inflater from attaching.
    // Attaching happens once below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the checking, and it runs after attaching, so if bind throws, the new view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    // Lookups follow the alphabetical order of the field names, so when several views are absent
    // the message names the earliest. For example, with bsnField and zipcodeField both gone, the
    // break happens at bsnField and id holds R.id.bsnField.
    missingId: {
      id = R.id.basicFormDescription;
      // The lookup result takes the type of the variable it is assigned to, so a view of another
      // class under this ID fails with ClassCastException here rather than at later use.
      TextView basicFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (basicFormDescription == null) {
        break missingId;
      }

      id = R.id.basicFormIcon;
      ImageView basicFormIcon = ViewBindings.findChildViewById(rootView, id);
      if (basicFormIcon == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this entry has no missing-view check and never sets
      // id. A top view that is not a NestedScrollView fails here with ClassCastException.
      NestedScrollView basicFormScroll = (NestedScrollView) rootView;

      id = R.id.basicFormTitle;
      TextView basicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFormTitle == null) {
        break missingId;
      }

      id = R.id.birthDateField;
      FormInputField birthDateField = ViewBindings.findChildViewById(rootView, id);
      if (birthDateField == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bsnField;
      FormInputField bsnField = ViewBindings.findChildViewById(rootView, id);
      if (bsnField == null) {
        break missingId;
      }

      // The resource names here keep underscores and casing that the field name drops, so
      // searching by the field name will not find this ID; the same holds for steps_counter below.
      id = R.id.checkbox_Layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_text_layout;
      ConstraintLayout checkboxTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextLayout == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      FormInputField firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.footer;
      // Here footer is a ConstraintLayout stored directly, unlike the report layouts, which wrap
      // their footer ID in a nested binding. The search covers only rootView's tree, so the same
      // ID in another layout does not interfere.
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.genderField;
      RadioTwoOptionsField genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.guideline5;
      // Guideline is looked up like any other child, so removing it from the layout breaks bind
      // even though it draws nothing.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.homeNumberField;
      FormInputField homeNumberField = ViewBindings.findChildViewById(rootView, id);
      if (homeNumberField == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      FormInputField lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      FormInputField phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.privacyCheckbox;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacyError;
      TextView privacyError = ViewBindings.findChildViewById(rootView, id);
      if (privacyError == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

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

      id = R.id.zipcodeField;
      FormInputField zipcodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeField == null) {
        break missingId;
      }

      // Reached only after all 24 child lookups succeed; the root is cast again and passed twice,
      // as rootView and as basicFormScroll.
      return new FragmentRegistrationFormBinding((NestedScrollView) rootView, basicFormDescription,
          basicFormIcon, basicFormScroll, basicFormTitle, birthDateField, border, bsnField,
          checkboxLayout, checkboxTextLayout, firstNameField, footer, formLayout, genderField,
          guideline5, homeNumberField, lastNameField, phoneField, previousButton, privacyCheckbox,
          privacyError, privacyLink, privacyText, stepsCounter, submitFormButton, zipcodeField);
    }
    // getResourceName turns the numeric ID into a full package:type/entry name so the message
    // identifies the view, for example ending in id/zipcodeField when that lookup was the one to
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing for any absent view means no built instance holds a null field, which matches the
    // NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
