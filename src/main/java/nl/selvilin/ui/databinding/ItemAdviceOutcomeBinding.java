/*
 * Binds item_advice_outcome, a LinearLayout holding an outcome title, description and link button.
 * As with the other bindings, inflate creates the layout and calls bind. bind finds the three
 * children by id and throws on the first missing one. Here both the root field and the constructor
 * are public.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of item_advice_outcome.
 */
public final class ItemAdviceOutcomeBinding implements ViewBinding {
  /**
   * Unlike sibling bindings, this root is a public field, so callers can reach it directly as well
   * as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView outcomeDescription;

  @NonNull
  public final MaterialButton outcomeLink;

  @NonNull
  public final TextView outcomeTitle;

  /**
   * Public, so code can build an instance from views it already holds, skipping bind's lookups and
   * its missing-view check.
   */
  public ItemAdviceOutcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView outcomeDescription, @NonNull MaterialButton outcomeLink, @NonNull TextView outcomeTitle) {
    this.rootView = rootView;
    this.outcomeDescription = outcomeDescription;
    this.outcomeLink = outcomeLink;
    this.outcomeTitle = outcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceOutcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by addView below and requires a non-null parent. Passing
    // parent here only builds LayoutParams.
    View root = inflater.inflate(R.layout.item_advice_outcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceOutcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order description, link, title. The first absent one is the one named in the
      // exception.
      id = R.id.outcomeDescription;
      TextView outcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (outcomeDescription == null) {
        break missingId;
      }

      id = R.id.outcomeLink;
      MaterialButton outcomeLink = ViewBindings.findChildViewById(rootView, id);
      if (outcomeLink == null) {
        break missingId;
      }

      id = R.id.outcomeTitle;
      TextView outcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (outcomeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAdviceOutcomeBinding((LinearLayout) rootView, outcomeDescription, outcomeLink, outcomeTitle);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
