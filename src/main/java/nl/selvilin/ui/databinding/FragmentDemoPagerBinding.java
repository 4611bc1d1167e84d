/*
 * Gives typed handles to the fragment_demo_pager layout: a ViewPager2, a TabLayout and three
 * buttons under a ConstraintLayout root. Instances come only from bind, directly or via either
 * inflate overload. bind checks the five IDs in a fixed order and throws on the first one missing,
 * naming it.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_demo_pager.
 */
public final class FragmentDemoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 demoPager;

  @NonNull
  public final TabLayout dottedTabLayout;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton finishButton;

  /**
   * Private, so only bind creates instances, after every view is found.
   */
  private FragmentDemoPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 demoPager, @NonNull TabLayout dottedTabLayout, @NonNull MaterialButton skipButton, @NonNull MaterialButton nextButton, @NonNull MaterialButton finishButton) {
    this.rootView = rootView;
    this.demoPager = demoPager;
    this.dottedTabLayout = dottedTabLayout;
    this.skipButton = skipButton;
    this.nextButton = nextButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_demo_pager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoPagerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id set to the ID that was just tried. Example: if
    // dotted_tab_layout is absent, demoPager is found first, then id becomes
    // R.id.dotted_tab_layout and the three button lookups never run.
    missingId: {
      id = R.id.demoPager;
      ViewPager2 demoPager = ViewBindings.findChildViewById(rootView, id);
      if (demoPager == null) {
        break missingId;
      }

      // The resource ID uses snake case while the field is dottedTabLayout.
      id = R.id.dotted_tab_layout;
      TabLayout dottedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dottedTabLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentDemoPagerBinding((ConstraintLayout) rootView, demoPager, dottedTabLayout, skipButton, nextButton, finishButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
