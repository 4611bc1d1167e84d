/*
 * Gathers the learn-more button, radio button, description and title of a result row inside a
 * ConstraintLayout root. The inflate overloads build the tree and forward it to bind, which checks
 * each view in turn and throws on the first absent one. The constructor and root field are public,
 * so an instance can also be made directly, with no lookup behind it.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of item_result_radio.
 */
public final class ItemResultRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final TextView title;

  /**
   * Stores its arguments as given; only instances from bind are known to hold views found under
   * the root.
   */
  public ItemResultRadioBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton learnMoreButton, @NonNull RadioButton radioButton, @NonNull TextView resultDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
    this.radioButton = radioButton;
    this.resultDescription = resultDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lends layout params but the inflater never attaches. The add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_result_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learnMoreButton;
      // Assigning to MaterialButton checks the found view's class; a view of another type with
      // this id throws ClassCastException.
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.resultDescription;
      TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemResultRadioBinding((ConstraintLayout) rootView, learnMoreButton, radioButton, resultDescription, title);
    }
    // Example: with learnMoreButton and radioButton present but resultDescription absent, id is
    // R.id.resultDescription and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
