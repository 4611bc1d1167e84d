/*
 * Binds a view_form_spinner_field layout: a LinearLayout root with a label, a TextInputLayout, the
 * AutoCompleteTextView that acts as its dropdown, and an error text. The inflate overloads create
 * the layout, may add it to a parent, and pass it to bind. bind looks up the four views in order
 * and throws a NullPointerException naming the first that is absent, so a returned binding has no
 * null fields.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_form_spinner_field.
 */
public final class ViewFormSpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final TextView inputError;

  @NonNull
  public final TextInputLayout spinner;

  /**
   * Found among all the views under the root, so it resolves even when nested inside the spinner
   * layout.
   */
  @NonNull
  public final AutoCompleteTextView spinnerDropdown;

  /**
   * formLabel and inputError are both TextView and are matched by position, so swapping them would
   * compile and swap the fields.
   */
  private ViewFormSpinnerFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView formLabel, @NonNull TextView inputError, @NonNull TextInputLayout spinner, @NonNull AutoCompleteTextView spinnerDropdown) {
    this.rootView = rootView;
    this.formLabel = formLabel;
    this.inputError = inputError;
    this.spinner = spinner;
    this.spinnerDropdown = spinnerDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormSpinnerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only sets layout params here; attachToParent true then calls addView and
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_form_spinner_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormSpinnerFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run formLabel, spinner, spinnerDropdown, inputError; a missing spinnerDropdown, for
    // example, breaks out with id at R.id.spinnerDropdown after the first two were found.
    missingId: {
      id = R.id.formLabel;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      id = R.id.spinner;
      TextInputLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerDropdown;
      AutoCompleteTextView spinnerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropdown == null) {
        break missingId;
      }

      id = R.id.inputError;
      TextView inputError = ViewBindings.findChildViewById(rootView, id);
      if (inputError == null) {
        break missingId;
      }

      // The constructor's argument order differs from the lookup order above; the cast needs the
      // root to be a LinearLayout.
      return new ViewFormSpinnerFieldBinding((LinearLayout) rootView, formLabel, inputError, spinner, spinnerDropdown);
    }
    // The message gives the failing ID as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
