/*
 * Gives typed handles to the fragment_demo_step layout: one image and three text views under a
 * ConstraintLayout root. Both inflate overloads hand the inflated root to bind, which checks the
 * four IDs in order and returns an instance only when all are present, otherwise throwing with the
 * first missing ID's name.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_demo_step.
 */
public final class FragmentDemoStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView stepTitleText;

  @NonNull
  public final TextView stepHeadingText;

  @NonNull
  public final TextView stepDescription;

  /**
   * Private, so every instance comes from bind and holds views it has checked.
   */
  private FragmentDemoStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView stepImage, @NonNull TextView stepTitleText, @NonNull TextView stepHeadingText, @NonNull TextView stepDescription) {
    this.rootView = rootView;
    this.stepImage = stepImage;
    this.stepTitleText = stepTitleText;
    this.stepHeadingText = stepHeadingText;
    this.stepDescription = stepDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the method adds the view to parent itself when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_demo_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoStepBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so on a break id names the failing view. Example:
    // without stepHeadingText, the image and title lookups pass and id is R.id.stepHeadingText
    // when control jumps out.
    missingId: {
      id = R.id.stepImage;
      ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.stepTitleText;
      TextView stepTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleText == null) {
        break missingId;
      }

      id = R.id.stepHeadingText;
      TextView stepHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (stepHeadingText == null) {
        break missingId;
      }

      id = R.id.stepDescription;
      TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      return new FragmentDemoStepBinding((ConstraintLayout) rootView, stepImage, stepTitleText, stepHeadingText, stepDescription);
    }
    // Reached only by a break; the integer ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
