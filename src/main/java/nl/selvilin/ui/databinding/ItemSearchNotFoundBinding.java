/*
 * Wraps an inflated item_search_not_found layout in a typed holder for its LinearLayout root and
 * its one MaterialButton. Both inflate overloads end in bind, which looks the button up by ID and
 * throws if it is absent. The constructor is private, so every instance has a non-null button.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of item_search_not_found.
 */
public final class ItemSearchNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton notFoundButton;

  private ItemSearchNotFoundBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton notFoundButton) {
    this.rootView = rootView;
    this.notFoundButton = notFoundButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, yet a non-null parent still gives the new view matching layout
    // params; adding it happens only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID that was
    // not found, which the throw below reports.
    missingId: {
      id = R.id.notFoundButton;
      MaterialButton notFoundButton = ViewBindings.findChildViewById(rootView, id);
      if (notFoundButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemSearchNotFoundBinding((LinearLayout) rootView, notFoundButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
