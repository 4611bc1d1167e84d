/*
 * Gives typed access to the self-test home layout, whose root is a LinearLayout. bind looks up
 * eight descendants: two ConstraintLayout containers, two MaterialButtons and four text views. It
 * returns a binding only if all exist. inflate builds the tree and then calls bind, so both entry
 * points apply the same checks.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

public final class FragmentSelftestHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton selfTestButton;

  /**
   * A ConstraintLayout found inside the LinearLayout root; unlike the root, it is located by ID.
   */
  @NonNull
  public final ConstraintLayout selfTestLayout;

  @NonNull
  public final TextView selfTestSubtitle;

  @NonNull
  public final TextView selfTestTitle;

  @NonNull
  public final MaterialButton startSelfTestButton;

  @NonNull
  public final ConstraintLayout startSelfTestLayout;

  @NonNull
  public final TextView startSelfTestTitle;

  @NonNull
  public final TextView trajectoryTitle;

  /**
   * Receives views already found; the root type here is LinearLayout, matching the cast in bind.
   */
  public FragmentSelftestHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton selfTestButton, @NonNull ConstraintLayout selfTestLayout,
      @NonNull TextView selfTestSubtitle, @NonNull TextView selfTestTitle,
      @NonNull MaterialButton startSelfTestButton, @NonNull ConstraintLayout startSelfTestLayout,
      @NonNull TextView startSelfTestTitle, @NonNull TextView trajectoryTitle) {
    this.rootView = rootView;
    this.selfTestButton = selfTestButton;
    this.selfTestLayout = selfTestLayout;
    this.selfTestSubtitle = selfTestSubtitle;
    this.selfTestTitle = selfTestTitle;
    this.startSelfTestButton = startSelfTestButton;
    this.startSelfTestLayout = startSelfTestLayout;
    this.startSelfTestTitle = startSelfTestTitle;
    this.trajectoryTitle = trajectoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelftestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the manual addView below attaches the root when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_selftest_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelftestHomeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order, and id is updated before each one so a break reports
    // exactly the view that failed. With startSelfTestButton missing, four lookups pass and the
    // fifth breaks with that ID.
    missingId: {
      id = R.id.selfTestButton;
      MaterialButton selfTestButton = ViewBindings.findChildViewById(rootView, id);
      if (selfTestButton == null) {
        break missingId;
      }

      id = R.id.selfTestLayout;
      ConstraintLayout selfTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfTestLayout == null) {
        break missingId;
      }

      id = R.id.selfTestSubtitle;
      TextView selfTestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selfTestSubtitle == null) {
        break missingId;
      }

      id = R.id.selfTestTitle;
      TextView selfTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfTestTitle == null) {
        break missingId;
      }

      id = R.id.startSelfTestButton;
      MaterialButton startSelfTestButton = ViewBindings.findChildViewById(rootView, id);
      if (startSelfTestButton == null) {
        break missingId;
      }

      id = R.id.startSelfTestLayout;
      ConstraintLayout startSelfTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSelfTestLayout == null) {
        break missingId;
      }

      id = R.id.startSelfTestTitle;
      TextView startSelfTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (startSelfTestTitle == null) {
        break missingId;
      }

      id = R.id.trajectoryTitle;
      TextView trajectoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException after all lookups pass.
      return new FragmentSelftestHomeBinding((LinearLayout) rootView, selfTestButton,
          selfTestLayout, selfTestSubtitle, selfTestTitle, startSelfTestButton,
          startSelfTestLayout, startSelfTestTitle, trajectoryTitle);
    }
    // Converts the failing ID to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
