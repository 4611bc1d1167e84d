/*
 * Holds typed references to the cancel-appointment dialog's title, description, reason input, and
 * confirm and cancel buttons. inflate creates dialog_cancel_appointment, optionally adds it to a
 * parent, and hands the root to bind. bind requires all five children and casts the root to
 * ConstraintLayout. The @NonNull fields hold because bind never builds a binding with a missing
 * view.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of dialog_cancel_appointment.
 */
public final class DialogCancelAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAppointmentDescription;

  @NonNull
  public final TextView cancelAppointmentTitle;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final EditText reasonEditText;

  /**
   * Takes the views in alphabetical field order, which differs from the order bind looks them up.
   */
  private DialogCancelAppointmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelAppointmentDescription, @NonNull TextView cancelAppointmentTitle, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull EditText reasonEditText) {
    this.rootView = rootView;
    this.cancelAppointmentDescription = cancelAppointmentDescription;
    this.cancelAppointmentTitle = cancelAppointmentTitle;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.reasonEditText = reasonEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back for bind. The parent, if
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_cancel_appointment, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, description, reason, confirm, then cancel. The first missing view breaks
    // out of the block with its id still in id.
    missingId: {
      id = R.id.cancelAppointmentTitle;
      TextView cancelAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointmentTitle == null) {
        break missingId;
      }

      id = R.id.cancelAppointmentDescription;
      TextView cancelAppointmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointmentDescription == null) {
        break missingId;
      }

      id = R.id.reasonEditText;
      EditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The arguments are reordered here to match the constructor's parameter order.
      return new DialogCancelAppointmentBinding((ConstraintLayout) rootView, cancelAppointmentDescription, cancelAppointmentTitle, cancelButton, confirmButton, reasonEditText);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
