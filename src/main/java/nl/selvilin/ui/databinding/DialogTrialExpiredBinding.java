/*
 * Holds typed references to the trial-expired dialog's title, description, relation number field
 * and submit button. inflate creates dialog_trial_expired and hands the root to bind. bind looks
 * up all four children and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it casts the root to ConstraintLayout and returns the binding.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;

/**
 * Typed handles to the views of dialog_trial_expired.
 */
public final class DialogTrialExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A FormInputField view, which the lookup in bind returns directly as that type.
   */
  @NonNull
  public final FormInputField relationNumberField;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters follow alphabetical field order, not the lookup order in bind.
   */
  private DialogTrialExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogDescription, @NonNull TextView dialogTitle, @NonNull FormInputField relationNumberField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
    this.relationNumberField = relationNumberField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_trial_expired, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrialExpiredBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run relation field, submit button, title, then description. For example, if only the
    // title is missing, id holds R.id.dialogTitle at the break.
    missingId: {
      id = R.id.relationNumberField;
      FormInputField relationNumberField = ViewBindings.findChildViewById(rootView, id);
      if (relationNumberField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      return new DialogTrialExpiredBinding((ConstraintLayout) rootView, dialogDescription, dialogTitle, relationNumberField, submitButton);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
