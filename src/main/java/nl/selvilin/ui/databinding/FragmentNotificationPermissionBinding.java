/*
 * Gives typed access to the views of the fragment_notification_permission layout: an icon, title
 * and description, a step header and two buttons. inflate builds the tree and passes its root to
 * bind, or bind is called on an existing root. bind resolves six required children by id, stops at
 * the first one missing and throws, so a returned instance holds only real views.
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

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.OnboardingStepsHeader;

/**
 * Typed handles to the views of fragment_notification_permission.
 */
public final class FragmentNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final TextView notificationsDescription;

  @NonNull
  public final ImageView notificationsIcon;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Found under the layout id steps_counter, not under the field name.
   */
  @NonNull
  public final OnboardingStepsHeader stepsCounter;

  /**
   * Private, so only bind creates instances; allowButton and skipButton share a type, as do the
   * two texts, so swapped arguments would still compile.
   */
  private FragmentNotificationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton allowButton, @NonNull TextView notificationsDescription, @NonNull ImageView notificationsIcon, @NonNull TextView notificationsTitle, @NonNull MaterialButton skipButton, @NonNull OnboardingStepsHeader stepsCounter) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.notificationsDescription = notificationsDescription;
    this.notificationsIcon = notificationsIcon;
    this.notificationsTitle = notificationsTitle;
    this.skipButton = skipButton;
    this.stepsCounter = stepsCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id of the missing view.
    int id;
    // Labelled block: a null lookup breaks to the throw; the return runs only once all six
    // succeed.
    missingId: {
      id = R.id.notificationsIcon;
      ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.notificationsTitle;
      TextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notificationsDescription;
      TextView notificationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDescription == null) {
        break missingId;
      }

      id = R.id.steps_counter;
      OnboardingStepsHeader stepsCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepsCounter == null) {
        break missingId;
      }

      id = R.id.allowButton;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails with ClassCastException rather
      // than the missing-view message.
      return new FragmentNotificationPermissionBinding((ConstraintLayout) rootView, allowButton, notificationsDescription, notificationsIcon, notificationsTitle, skipButton, stepsCounter);
    }
    // Example: if steps_counter is missing, the three lookups before it pass and the message names
    // it as package:id/steps_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
