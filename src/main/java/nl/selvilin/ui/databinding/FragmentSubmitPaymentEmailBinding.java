/*
 * Gives typed access to the submit-payment-email layout: a close image, title and description
 * texts, a text input and a nested footer binding. bind finds the five children in order and wraps
 * the footer view in its own binding as soon as it is found. It builds the instance only when all
 * are present; otherwise it throws, naming the first absent ID.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

public final class FragmentSubmitPaymentEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Binding for the included footer, built in bind from the footer view.
   */
  @NonNull
  public final TwoButtonFooterBinding footer;

  @NonNull
  public final EditText input;

  public FragmentSubmitPaymentEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull TextView dialogDescription,
      @NonNull TextView dialogTitle, @NonNull TwoButtonFooterBinding footer,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
    this.footer = footer;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitPaymentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attachment is done by addView after
    // inflating.
    View root = inflater.inflate(R.layout.fragment_submit_payment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitPaymentEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The resource is named dialog_description while the field is dialogDescription, so the
      // underscored name is the one to search for in the layout.
      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because only its binding is stored, not the view itself.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer's own binding is created before input is looked up, so input is checked only
      // after the footer view has been wrapped.
      TwoButtonFooterBinding binding_footer = TwoButtonFooterBinding.bind(footer);

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentSubmitPaymentEmailBinding((ConstraintLayout) rootView, closeButton,
          dialogDescription, dialogTitle, binding_footer, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
