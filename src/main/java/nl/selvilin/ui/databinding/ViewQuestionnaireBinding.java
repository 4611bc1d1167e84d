/*
 * Binds view_questionnaire, pairing a ToolbarView with the questionnaire library's ViewSlider
 * under one LinearLayout root. inflate creates the layout, may add it to a parent, and passes it
 * to bind. bind finds stepViewContainer and then toolbarView, and throws a NullPointerException
 * naming the first that is missing. The constructor is public, so a binding can also be built
 * directly from existing views without going through bind.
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

import com.zenrelia.questionnaire.ui.questionnaireview.defaults.ViewSlider;

import nl.selvilin.ui.R;
import nl.selvilin.ui.views.ToolbarView;

/**
 * Typed handles to the views of view_questionnaire: the toolbar above the slider that holds the
 * current step view.
 */
public final class ViewQuestionnaireBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers may read the root either way.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewSlider stepViewContainer;

  @NonNull
  public final ToolbarView toolbarView;

  /**
   * Public, unlike the private constructors of the other bindings: a caller can build this from
   * views it already holds, and the ID checks in bind are then skipped.
   */
  public ViewQuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull ViewSlider stepViewContainer, @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.stepViewContainer = stepViewContainer;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; addView below attaches on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // stepViewContainer is checked before toolbarView, so when both are missing the message
      // names stepViewContainer.
      id = R.id.stepViewContainer;
      ViewSlider stepViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast needs the root to be a LinearLayout.
      return new ViewQuestionnaireBinding((LinearLayout) rootView, stepViewContainer, toolbarView);
    }
    // getResourceName turns the failing ID into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
