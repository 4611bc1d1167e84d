/*
 * Binds a view_two_button_footer layout: a ConstraintLayout root holding next and previous buttons
 * and a progress bar. Both inflate overloads create the layout, may add it to a parent, and hand
 * it to bind. bind looks up nextButton, previousButton and progressBar in that order and throws a
 * NullPointerException naming the first that is absent.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_two_button_footer. The footer is included by the selection, reporting and EHIC screens.
 */
public final class TwoButtonFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * nextButton and previousButton are both MaterialButton and are matched by position, so passing
   * them in the wrong order would still compile.
   */
  private TwoButtonFooterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets the inflated root's layout params; when attachToParent is
    // true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_two_button_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id set to that view's ID; for example, a missing
    // progressBar reports id/progressBar even though both buttons were found.
    missingId: {
      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new TwoButtonFooterBinding((ConstraintLayout) rootView, nextButton, previousButton, progressBar);
    }
    // Only reached through a break, so id names one of the three footer views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
