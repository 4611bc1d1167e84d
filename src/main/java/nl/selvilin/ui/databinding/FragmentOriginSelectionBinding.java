/*
 * Wraps an inflated fragment_origin_selection view tree so callers get typed, non-null references
 * to its title, description and five selectable origin rows instead of repeated findViewById
 * calls. Callers obtain an instance in one of two ways: through one of the inflate overloads,
 * which builds the layout and hands its root to bind, or by calling bind directly on a tree they
 * already inflated. bind resolves every child by id, fails on the first id it cannot find, and
 * only then calls the private constructor. After that the instance holds fixed references, and
 * getRoot returns the top ConstraintLayout for the fragment to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.selvilin.ui.R;

/**
 * Typed handles to the views of fragment_origin_selection.
 */
public final class FragmentOriginSelectionBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private so outside code reaches it only through getRoot, and
   * bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerOriginIcon;

  /**
   * Each of the five origin rows (center, practice, vacation, ukrainian, other) is held as three
   * fields: a LinearLayout item, an ImageView icon and a TextView title. bind finds each one by id
   * anywhere below the root, so it does not check that an icon or title sits inside its own item.
   */
  @NonNull
  public final LinearLayout centerOriginItem;

  @NonNull
  public final TextView centerOriginTitle;

  @NonNull
  public final TextView originSelectionDescription;

  @NonNull
  public final TextView originSelectionTitle;

  @NonNull
  public final ImageView otherOriginIcon;

  @NonNull
  public final LinearLayout otherOriginItem;

  @NonNull
  public final TextView otherOriginTitle;

  @NonNull
  public final ImageView practiceOriginIcon;

  @NonNull
  public final LinearLayout practiceOriginItem;

  @NonNull
  public final TextView practiceOriginTitle;

  @NonNull
  public final ImageView ukrainianOriginIcon;

  @NonNull
  public final LinearLayout ukrainianOriginItem;

  @NonNull
  public final TextView ukrainianOriginTitle;

  @NonNull
  public final ImageView vacationOriginIcon;

  @NonNull
  public final LinearLayout vacationOriginItem;

  @NonNull
  public final TextView vacationOriginTitle;

  /**
   * Private, so bind is the only way in and every field is guaranteed found. Parameters follow
   * alphabetical field order, not the order bind looks views up, so a new argument must be placed
   * by name to match.
   */
  private FragmentOriginSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView centerOriginIcon, @NonNull LinearLayout centerOriginItem, @NonNull TextView centerOriginTitle, @NonNull TextView originSelectionDescription, @NonNull TextView originSelectionTitle, @NonNull ImageView otherOriginIcon, @NonNull LinearLayout otherOriginItem, @NonNull TextView otherOriginTitle, @NonNull ImageView practiceOriginIcon, @NonNull LinearLayout practiceOriginItem, @NonNull TextView practiceOriginTitle, @NonNull ImageView ukrainianOriginIcon, @NonNull LinearLayout ukrainianOriginItem, @NonNull TextView ukrainianOriginTitle, @NonNull ImageView vacationOriginIcon, @NonNull LinearLayout vacationOriginItem, @NonNull TextView vacationOriginTitle) {
    this.rootView = rootView;
    this.centerOriginIcon = centerOriginIcon;
    this.centerOriginItem = centerOriginItem;
    this.centerOriginTitle = centerOriginTitle;
    this.originSelectionDescription = originSelectionDescription;
    this.originSelectionTitle = originSelectionTitle;
    this.otherOriginIcon = otherOriginIcon;
    this.otherOriginItem = otherOriginItem;
    this.otherOriginTitle = otherOriginTitle;
    this.practiceOriginIcon = practiceOriginIcon;
    this.practiceOriginItem = practiceOriginItem;
    this.practiceOriginTitle = practiceOriginTitle;
    this.ukrainianOriginIcon = ukrainianOriginIcon;
    this.ukrainianOriginItem = ukrainianOriginItem;
    this.ukrainianOriginTitle = ukrainianOriginTitle;
    this.vacationOriginIcon = vacationOriginIcon;
    this.vacationOriginItem = vacationOriginItem;
    this.vacationOriginTitle = vacationOriginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOriginSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent to form LayoutParams
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built from it; attachToRoot is always false
    // so that attaching happens separately below and bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_origin_selection, parent, false);
    // Callers must give a non-null parent when attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the failure path can still
    // name the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the throw; only a fully successful run returns.
    missingId: {
      // Lookups run in layout order: title, description, then each row's item, icon and title.
      // When several views are missing, only the first one in this order is reported.
      id = R.id.originSelectionTitle;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // If two children share an id, the first child in order wins. A view found with the id but
      // of another type fails with ClassCastException at this assignment.
      TextView originSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (originSelectionTitle == null) {
        break missingId;
      }

      id = R.id.originSelectionDescription;
      TextView originSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (originSelectionDescription == null) {
        break missingId;
      }

      // Row item ids use underscores while the field names are camelCase. A missing row therefore
      // shows up in the message in the underscored form, for example "Missing required view with
      // ID: <package>:id/center_origin_item".
      id = R.id.center_origin_item;
      LinearLayout centerOriginItem = ViewBindings.findChildViewById(rootView, id);
      if (centerOriginItem == null) {
        break missingId;
      }

      id = R.id.centerOriginIcon;
      ImageView centerOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerOriginIcon == null) {
        break missingId;
      }

      id = R.id.centerOriginTitle;
      TextView centerOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerOriginTitle == null) {
        break missingId;
      }

      id = R.id.practice_origin_item;
      LinearLayout practiceOriginItem = ViewBindings.findChildViewById(rootView, id);
      if (practiceOriginItem == null) {
        break missingId;
      }

      id = R.id.practiceOriginIcon;
      ImageView practiceOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (practiceOriginIcon == null) {
        break missingId;
      }

      id = R.id.practiceOriginTitle;
      TextView practiceOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceOriginTitle == null) {
        break missingId;
      }

      id = R.id.vacation_origin_item;
      LinearLayout vacationOriginItem = ViewBindings.findChildViewById(rootView, id);
      if (vacationOriginItem == null) {
        break missingId;
      }

      id = R.id.vacationOriginIcon;
      ImageView vacationOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (vacationOriginIcon == null) {
        break missingId;
      }

      id = R.id.vacationOriginTitle;
      TextView vacationOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (vacationOriginTitle == null) {
        break missingId;
      }

      id = R.id.ukrainian_origin_item;
      LinearLayout ukrainianOriginItem = ViewBindings.findChildViewById(rootView, id);
      if (ukrainianOriginItem == null) {
        break missingId;
      }

      id = R.id.ukrainianOriginIcon;
      ImageView ukrainianOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ukrainianOriginIcon == null) {
        break missingId;
      }

      id = R.id.ukrainianOriginTitle;
      TextView ukrainianOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ukrainianOriginTitle == null) {
        break missingId;
      }

      id = R.id.other_origin_item;
      LinearLayout otherOriginItem = ViewBindings.findChildViewById(rootView, id);
      if (otherOriginItem == null) {
        break missingId;
      }

      id = R.id.otherOriginIcon;
      ImageView otherOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherOriginIcon == null) {
        break missingId;
      }

      id = R.id.otherOriginTitle;
      TextView otherOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherOriginTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after every child was already found.
      return new FragmentOriginSelectionBinding((ConstraintLayout) rootView, centerOriginIcon, centerOriginItem, centerOriginTitle, originSelectionDescription, originSelectionTitle, otherOriginIcon, otherOriginItem, otherOriginTitle, practiceOriginIcon, practiceOriginItem, practiceOriginTitle, ukrainianOriginIcon, ukrainianOriginItem, ukrainianOriginTitle, vacationOriginIcon, vacationOriginItem, vacationOriginTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than later, when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
