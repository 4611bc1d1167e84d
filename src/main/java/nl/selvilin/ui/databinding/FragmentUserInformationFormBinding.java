/*
 * Gives typed access to the views of the fragment_user_information_form layout: two FormInputField
 * entries, a RadioTwoOptionsField, a submit MaterialButton, a toolbar and header views. inflate
 * creates the view tree from the layout and passes its root to bind. bind finds each child by id
 * in a fixed order and constructs the binding only when all eight are present; otherwise it throws
 * a NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;

import nl.selvilin.ui.R;
import nl.selvilin.ui.onboarding.views.FormInputField;
import nl.selvilin.ui.onboarding.views.RadioTwoOptionsField;
import nl.selvilin.ui.views.ToolbarView;

public final class FragmentUserInformationFormBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind obtains it by casting its argument.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ageField and nameField share the FormInputField type and are told apart only by the ids used
   * for them in bind.
   */
  @NonNull
  public final FormInputField ageField;

  @NonNull
  public final ImageView basicFormIcon;

  @NonNull
  public final TextView basicFormTitle;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RadioTwoOptionsField genderField;

  @NonNull
  public final FormInputField nameField;

  @NonNull
  public final MaterialButton submitFormButton;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Plain assignment with no checks; bind is the path that ensures none of these is null.
   */
  public FragmentUserInformationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormInputField ageField, @NonNull ImageView basicFormIcon,
      @NonNull TextView basicFormTitle, @NonNull LinearLayout formLayout,
      @NonNull RadioTwoOptionsField genderField, @NonNull FormInputField nameField,
      @NonNull MaterialButton submitFormButton, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.ageField = ageField;
    this.basicFormIcon = basicFormIcon;
    this.basicFormTitle = basicFormTitle;
    this.formLayout = formLayout;
    this.genderField = genderField;
    this.nameField = nameField;
    this.submitFormButton = submitFormButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInformationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; with attachToRoot false the
    // returned View is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_user_information_form, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInformationFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and lands on the throw; since lookups go top
    // to bottom, only the first missing id is reported.
    missingId: {
      id = R.id.ageField;
      FormInputField ageField = ViewBindings.findChildViewById(rootView, id);
      if (ageField == null) {
        break missingId;
      }

      id = R.id.basicFormIcon;
      ImageView basicFormIcon = ViewBindings.findChildViewById(rootView, id);
      if (basicFormIcon == null) {
        break missingId;
      }

      id = R.id.basicFormTitle;
      TextView basicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicFormTitle == null) {
        break missingId;
      }

      id = R.id.formLayout;
      // findChildViewById searches the whole subtree below rootView, so a view is found however
      // deeply it is nested.
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.genderField;
      RadioTwoOptionsField genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.nameField;
      FormInputField nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.submitFormButton;
      MaterialButton submitFormButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFormButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-id message, if the root is not a
      // ConstraintLayout.
      return new FragmentUserInformationFormBinding((ConstraintLayout) rootView, ageField,
          basicFormIcon, basicFormTitle, formLayout, genderField, nameField, submitFormButton,
          toolbarView);
    }
    // id still holds the lookup that failed, so a missing genderField yields a message ending in
    // id/genderField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
