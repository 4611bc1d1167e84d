/*
 * Holds typed handles to a view_form_input_field layout: its LinearLayout root and six inner
 * views. These are a label, a material text input, a frame around it, a separate non-focusable
 * EditText, a disclaimer icon and an error text. inflate creates the layout, may add it to a
 * parent, and passes it to bind. bind resolves the six views in order and throws a
 * NullPointerException naming the first that is missing.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_form_input_field.
 */
public final class ViewFormInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextView inputError;

  /**
   * Found by ID like the others; bind requires this FrameLayout even though it is separate from
   * the root.
   */
  @NonNull
  public final FrameLayout inputTextArea;

  @NonNull
  public final EditText unfocusableInputTextArea;

  /**
   * Arguments are matched by position; formLabel and inputError are both TextView, so swapping
   * them would compile and silently swap the two fields.
   */
  private ViewFormInputFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView disclaimerIcon, @NonNull TextView formLabel, @NonNull TextInputEditText inputEditText, @NonNull TextView inputError, @NonNull FrameLayout inputTextArea, @NonNull EditText unfocusableInputTextArea) {
    this.rootView = rootView;
    this.disclaimerIcon = disclaimerIcon;
    this.formLabel = formLabel;
    this.inputEditText = inputEditText;
    this.inputError = inputError;
    this.inputTextArea = inputTextArea;
    this.unfocusableInputTextArea = unfocusableInputTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_form_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (formLabel, inputEditText, inputTextArea, unfocusableInputTextArea,
    // disclaimerIcon, inputError) decides which ID is reported when several are missing: only the
    // first one found absent is named.
    missingId: {
      id = R.id.formLabel;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.inputTextArea;
      FrameLayout inputTextArea = ViewBindings.findChildViewById(rootView, id);
      if (inputTextArea == null) {
        break missingId;
      }

      id = R.id.unfocusableInputTextArea;
      EditText unfocusableInputTextArea = ViewBindings.findChildViewById(rootView, id);
      if (unfocusableInputTextArea == null) {
        break missingId;
      }

      // A missing disclaimerIcon is reported only after the four views before it were found.
      id = R.id.disclaimerIcon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.inputError;
      TextView inputError = ViewBindings.findChildViewById(rootView, id);
      if (inputError == null) {
        break missingId;
      }

      // The constructor takes its arguments in a different order from the lookups above, so any
      // new view must be added to both lists in its own place.
      return new ViewFormInputFieldBinding((LinearLayout) rootView, disclaimerIcon, formLabel, inputEditText, inputError, inputTextArea, unfocusableInputTextArea);
    }
    // getResourceName turns the failing id into a package:id/name string; for example, a missing
    // inputError gives a message ending in id/inputError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
