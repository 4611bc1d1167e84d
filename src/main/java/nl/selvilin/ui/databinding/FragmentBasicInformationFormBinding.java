/*
 * Turns the basic-information form layout into typed view references. inflate loads the layout,
 * adds it to a parent only when asked, and passes the root to bind. bind looks up each required
 * child by id in a fixed order and, only when all of them exist, hands them with the root to the
 * constructor. The references then sit in public final fields that callers read directly, with
 * getRoot exposing the NestedScrollView root. The first absent id stops binding with a
 * NullPointerException that names its resource, so removing or renaming an id in the layout fails
 * on the first bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;
import nl.selvilin.ui.onboarding.views.RadioTwoOptionsField;

public final class FragmentBasicInformationFormBinding implements ViewBinding {
  /**
   * Holds the same object as basicFormScroll, because bind passes the root view for both.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FormInputField ageField;

  @NonNull
  public final TextView basicFormDescription;

  @NonNull
  public final ImageView basicFormIcon;

  /**
   * Never looked up by id: bind casts the root view itself into this field, so it is identical to
   * rootView.
   */
  @NonNull
  public final NestedScrollView basicFormScroll;

  @NonNull
  public final TextView basicFormTitle;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final ConstraintLayout checkboxTextLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RadioTwoOptionsField genderField;

  @NonNull
  public final RadioTwoOptionsField insuredField;

  @NonNull
  public final FormInputField lastnameField;

  @NonNull
  public final FormInputField nameField;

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

  public FragmentBasicInformationFormBinding(@NonNull NestedScrollView rootView,
      @NonNull FormInputField ageField, @NonNull TextView basicFormDescription,
      @NonNull ImageView basicFormIcon, @NonNull NestedScrollView basicFormScroll,
      @NonNull TextView basicFormTitle, @NonNull LinearLayout checkboxLayout,
      @NonNull ConstraintLayout checkboxTextLayout, @NonNull LinearLayout formLayout,
      @NonNull RadioTwoOptionsField genderField, @NonNull RadioTwoOptionsField insuredField,
      @NonNull FormInputField lastnameField, @NonNull FormInputField nameField,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView privacyError,
      @NonNull TextView privacyLink, @NonNull TextView privacyText,
      @NonNull OnboardingStepsHeader stepsCounter, @NonNull MaterialButton submitFormButton) {
    this.rootView = rootView;
    this.ageField = ageField;
    this.basicFormDescription = basicFormDescription;
    this.basicFormIcon = basicFormIcon;
    this.basicFormScroll = basicFormScroll;
    this.basicFormTitle = basicFormTitle;
    this.checkboxLayout = checkboxLayout;
    this.checkboxTextLayout = checkboxTextLayout;
    this.formLayout = formLayout;
    this.genderField = genderField;
    this.insuredField = insuredField;
    this.lastnameField = lastnameField;
    this.nameField = nameField;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyError = privacyError;
    this.privacyLink = privacyLink;
    this.privacyText = privacyText;
    this.stepsCounter = stepsCounter;
    this.submitFormButton = submitFormButton;
  }

  /**
   * Narrows the View that ViewBinding declares to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing parent while forcing attach to false lets the inflater build layout params from the
   * parent without adding the view. With attachToParent true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentBasicInformationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basic_information_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a layout with a missing id throws only after the view has
    // already joined the parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the views under rootView, not rootView itself. Assigning each
   * result to its typed local throws ClassCastException when a view with that id has a different
   * class.
   */
  @NonNull
  public static FragmentBasicInformationFormBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is written before each lookup, so at any break it still holds the failing id. If
    // privacyCheckbox is absent, id equals R.id.privacyCheckbox, the views found before it are
    // dropped, and later ids are never checked.
    missingId: {
      id = R.id.ageField;
      FormInputField ageField = ViewBindings.findChildViewById(rootView, id);
      if (ageField == null) {
        break missingId;
      }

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

      // The root itself fills this field. A root of any class other than NestedScrollView throws
      // ClassCastException here rather than the missing-view error.
      NestedScrollView basicFormScroll = (NestedScrollView) rootView;

      id = R.id.basicFormTitle;
      TextView basicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFormTitle == null) {
        break missingId;
      }

      // The resource keeps its own spelling, checkbox_Layout, while the field name is camel-cased,
      // so renaming the id changes the R.id constant that must be used here.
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

      id = R.id.insuredField;
      RadioTwoOptionsField insuredField = ViewBindings.findChildViewById(rootView, id);
      if (insuredField == null) {
        break missingId;
      }

      id = R.id.lastnameField;
      FormInputField lastnameField = ViewBindings.findChildViewById(rootView, id);
      if (lastnameField == null) {
        break missingId;
      }

      id = R.id.nameField;
      FormInputField nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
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

      // Reached only when every lookup above returned a view. The same root object goes in twice,
      // as rootView and as basicFormScroll.
      return new FragmentBasicInformationFormBinding((NestedScrollView) rootView, ageField,
          basicFormDescription, basicFormIcon, basicFormScroll, basicFormTitle, checkboxLayout,
          checkboxTextLayout, formLayout, genderField, insuredField, lastnameField, nameField,
          privacyCheckbox, privacyError, privacyLink, privacyText, stepsCounter, submitFormButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
