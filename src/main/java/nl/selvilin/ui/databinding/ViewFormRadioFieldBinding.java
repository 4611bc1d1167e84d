/*
 * Binds a view_form_radio_field: a LinearLayout root with a label, a radio group holding two radio
 * buttons, an error text, and an included disclaimer. inflate creates the layout, may add it to a
 * parent, and hands it to bind. bind resolves its own views first, then finds the disclaimer's
 * root and binds it through ViewFormDisclaimerBinding.bind. The result exposes the disclaimer as a
 * nested binding rather than as a plain view.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_form_radio_field.
 */
public final class ViewFormRadioFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so callers reach the disclaimer's icon and text through disclaimer rather
   * than by separate lookups here.
   */
  @NonNull
  public final ViewFormDisclaimerBinding disclaimer;

  @NonNull
  public final RadioGroup fieldRadioGroup;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final TextView radioError;

  @NonNull
  public final TextView radioLabel;

  @NonNull
  public final RadioButton secondRadioButton;

  /**
   * Positional arguments: radioError and radioLabel share a type, as do firstRadioButton and
   * secondRadioButton, so swapping either pair would still compile.
   */
  private ViewFormRadioFieldBinding(@NonNull LinearLayout rootView, @NonNull ViewFormDisclaimerBinding disclaimer, @NonNull RadioGroup fieldRadioGroup, @NonNull RadioButton firstRadioButton, @NonNull TextView radioError, @NonNull TextView radioLabel, @NonNull RadioButton secondRadioButton) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.fieldRadioGroup = fieldRadioGroup;
    this.firstRadioButton = firstRadioButton;
    this.radioError = radioError;
    this.radioLabel = radioLabel;
    this.secondRadioButton = secondRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormRadioFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormRadioFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; addView below attaches the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_form_radio_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormRadioFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go radioLabel, fieldRadioGroup, firstRadioButton, secondRadioButton, radioError and
    // then disclaimer, and the first missing one ends the block with id set to its ID.
    missingId: {
      id = R.id.radioLabel;
      TextView radioLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioLabel == null) {
        break missingId;
      }

      id = R.id.fieldRadioGroup;
      RadioGroup fieldRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fieldRadioGroup == null) {
        break missingId;
      }

      // The buttons are searched among the views under the root, so they are found even when
      // nested inside fieldRadioGroup.
      id = R.id.firstRadioButton;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.secondRadioButton;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.radioError;
      TextView radioError = ViewBindings.findChildViewById(rootView, id);
      if (radioError == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      // Fetched as a plain View because its children are resolved by the nested bind below, not
      // here.
      View disclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerView == null) {
        break missingId;
      }
      // This call can throw on its own: its NullPointerException names disclaimerIcon or
      // disclaimerTextView rather than disclaimer, and it needs the included root to be a
      // LinearLayout.
      ViewFormDisclaimerBinding disclaimer = ViewFormDisclaimerBinding.bind(disclaimerView);

      return new ViewFormRadioFieldBinding((LinearLayout) rootView, disclaimer, fieldRadioGroup, firstRadioButton, radioError, radioLabel, secondRadioButton);
    }
    // Covers only the outer lookups; failures inside the nested disclaimer bind raise their own
    // message before reaching here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
