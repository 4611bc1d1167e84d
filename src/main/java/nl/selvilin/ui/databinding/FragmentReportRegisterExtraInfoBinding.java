/*
 * Gives typed, final references to the views of the report registration extra-info layout, rooted
 * at a ConstraintLayout. inflate creates the tree and passes it to bind, which finds each required
 * child by resource ID and throws, naming the first absent one. The footer is the one entry not
 * held as a view: bind wraps it in a TwoButtonFooterBinding, so its parts are reached through that
 * nested binding.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentReportRegisterExtraInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FormInputField emailAdress;

  /**
   * A nested binding built from the view found under R.id.footer, not that view itself.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final FormInputField phoneNumberField;

  @NonNull
  public final FormInputField relationField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarView toolbarView;

  public FragmentReportRegisterExtraInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull FormInputField emailAdress,
      @NonNull TwoButtonFooterBinding footer, @NonNull FormInputField phoneNumberField,
      @NonNull FormInputField relationField, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.description = description;
    this.emailAdress = emailAdress;
    this.footer = footer;
    this.phoneNumberField = phoneNumberField;
    this.relationField = relationField;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportRegisterExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false keeps the inflater from attaching.
    // Attaching happens once below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_register_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportRegisterExtraInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    // Lookups run in alphabetical field order, from description through toolbarView. For example,
    // if title and toolbarView are both absent, id holds R.id.title at the break.
    missingId: {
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
      // Found as a plain View and checked for null before it is passed to the nested binding's
      // bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the footer's nested binding is created even if a
      // later view turns out to be missing and this method then throws.
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.phoneNumberField;
      FormInputField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.relationField;
      FormInputField relationField = ViewBindings.findChildViewById(rootView, id);
      if (relationField == null) {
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

      // Reached only when all eight lookups succeed; the root cast requires a ConstraintLayout top
      // view.
      return new FragmentReportRegisterExtraInfoBinding((ConstraintLayout) rootView, description,
          emailAdress, binding_footer, phoneNumberField, relationField, scrollView, title,
          toolbarView);
    }
    // The resolved resource name makes the message point at the exact view, for example one ending
    // in id/relationField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
