/*
 * Binds view_form_disclaimer, whose LinearLayout root holds an icon and a text view. inflate
 * creates the layout, may add it to a parent, and passes it to bind. bind finds the icon and the
 * text by ID, throws a NullPointerException naming the first it cannot find, and uses the root
 * itself as the disclaimer layout. Other bindings can call bind directly on an included disclaimer
 * view.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of view_form_disclaimer.
 */
public final class ViewFormDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclaimerIcon;

  /**
   * Never looked up by ID: bind passes the root here, so this field and getRoot() are the same
   * view.
   */
  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerTextView;

  private ViewFormDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView disclaimerIcon, @NonNull LinearLayout disclaimerLayout, @NonNull TextView disclaimerTextView) {
    this.rootView = rootView;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerLayout = disclaimerLayout;
    this.disclaimerTextView = disclaimerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params without attaching; addView below attaches only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_form_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // Just two lookups, icon then text; a missing disclaimerTextView breaks out with id at
    // R.id.disclaimerTextView.
    missingId: {
      id = R.id.disclaimerIcon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      // The same root is cast twice, once as the root and once as disclaimerLayout, so the root
      // must be a LinearLayout for either cast to pass.
      return new ViewFormDisclaimerBinding((LinearLayout) rootView, disclaimerIcon, (LinearLayout) rootView, disclaimerTextView);
    }
    // The message names the ID as a package:id/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
