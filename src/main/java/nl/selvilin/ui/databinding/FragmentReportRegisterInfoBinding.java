/*
 * Gives typed, final references to the views of the report registration info layout. Its
 * ConstraintLayout root holds nine FormInputField inputs, a two-option radio field, a checkbox,
 * text views, a scroll view, a toolbar and a two-button footer. inflate creates the tree and
 * passes its root to bind, which finds each required child by resource ID in a fixed order and
 * throws, naming the first absent one. The footer is kept as a nested TwoButtonFooterBinding
 * rather than a view.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.onboarding.views.RadioTwoOptionsField;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentReportRegisterInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FormInputField birthDateField;

  @NonNull
  public final FormInputField bsnField;

  @NonNull
  public final TextView description;

  @NonNull
  public final FormInputField emailAdress;

  /**
   * A nested binding built from the view under R.id.footer, so the footer's parts are reached
   * through it and not through a View field.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final RadioTwoOptionsField genderField;

  @NonNull
  public final FormInputField homeNumberField;

  @NonNull
  public final FormInputField homeNumberPostfixField;

  @NonNull
  public final TextView houseNumberError;

  @NonNull
  public final FormInputField lastnameField;

  @NonNull
  public final FormInputField nameField;

  @NonNull
  public final CheckBox noBSNCheckbox;

  @NonNull
  public final FormInputField phoneNumberField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final FormInputField zipcodeField;

  /**
   * Stores each argument without checks; the fields are sure to be non-null only for instances
   * made by bind.
   */
  public FragmentReportRegisterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormInputField birthDateField, @NonNull FormInputField bsnField,
      @NonNull TextView description, @NonNull FormInputField emailAdress,
      @NonNull TwoButtonFooterBinding footer, @NonNull RadioTwoOptionsField genderField,
      @NonNull FormInputField homeNumberField, @NonNull FormInputField homeNumberPostfixField,
      @NonNull TextView houseNumberError, @NonNull FormInputField lastnameField,
      @NonNull FormInputField nameField, @NonNull CheckBox noBSNCheckbox,
      @NonNull FormInputField phoneNumberField, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull ToolbarView toolbarView,
      @NonNull FormInputField zipcodeField) {
    this.rootView = rootView;
    this.birthDateField = birthDateField;
    this.bsnField = bsnField;
    this.description = description;
    this.emailAdress = emailAdress;
    this.footer = footer;
    this.genderField = genderField;
    this.homeNumberField = homeNumberField;
    this.homeNumberPostfixField = homeNumberPostfixField;
    this.houseNumberError = houseNumberError;
    this.lastnameField = lastnameField;
    this.nameField = nameField;
    this.noBSNCheckbox = noBSNCheckbox;
    this.phoneNumberField = phoneNumberField;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbarView = toolbarView;
    this.zipcodeField = zipcodeField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false keeps the inflater from attaching.
    // Attaching happens once below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view attached just above stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReportRegisterInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    // Lookups follow alphabetical field order, so homeNumberPostfixField is checked before
    // houseNumberError. If both are absent, id holds R.id.homeNumberPostfixField at the break and
    // the message names it.
    missingId: {
      id = R.id.birthDateField;
      // The lookup result takes the variable's type, so a view of another class under this ID
      // fails here with ClassCastException.
      FormInputField birthDateField = ViewBindings.findChildViewById(rootView, id);
      if (birthDateField == null) {
        break missingId;
      }

      id = R.id.bsnField;
      FormInputField bsnField = ViewBindings.findChildViewById(rootView, id);
      if (bsnField == null) {
        break missingId;
      }

      // R.id.description, R.id.title, R.id.footer and others are shared with the extra-info
      // layout. Each search covers only this rootView's tree, so the two layouts' views do not
      // clash.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailAdress;
      FormInputField emailAdress = ViewBindings.findChildViewById(rootView, id);
      if (emailAdress == null) {
        break missingId;
      }

      id = R.id.footer;
      // Checked for null as a plain View before the nested binding is made from it.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Made before the later lookups, so it exists even when a later view is missing and this
      // method throws.
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.genderField;
      RadioTwoOptionsField genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.homeNumberField;
      FormInputField homeNumberField = ViewBindings.findChildViewById(rootView, id);
      if (homeNumberField == null) {
        break missingId;
      }

      id = R.id.homeNumberPostfixField;
      FormInputField homeNumberPostfixField = ViewBindings.findChildViewById(rootView, id);
      if (homeNumberPostfixField == null) {
        break missingId;
      }

      id = R.id.houseNumberError;
      TextView houseNumberError = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberError == null) {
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

      id = R.id.noBSNCheckbox;
      CheckBox noBSNCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noBSNCheckbox == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      FormInputField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.zipcodeField;
      FormInputField zipcodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeField == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed; the root cast requires a ConstraintLayout top
      // view, otherwise it throws ClassCastException.
      return new FragmentReportRegisterInfoBinding((ConstraintLayout) rootView, birthDateField,
          bsnField, description, emailAdress, binding_footer, genderField, homeNumberField,
          homeNumberPostfixField, houseNumberError, lastnameField, nameField, noBSNCheckbox,
          phoneNumberField, scrollView, title, toolbarView, zipcodeField);
    }
    // getResourceName gives the full name of the failing ID, for example one ending in
    // id/noBSNCheckbox, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing for any absent view keeps every field of a built binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
