/*
 * Holds typed references to the chat toolbar's left button and subtitle text. inflate creates the
 * chat_toolbar_view layout and passes its root to bind. bind requires both children and casts the
 * root to LinearLayout.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds chat_toolbar_view (written by hand in the form ViewBinding generates).
 */
public final class ChatToolbarViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton leftButton;
    public final TextView subtitleTextView;

    private ChatToolbarViewBinding(LinearLayout rootView, ImageButton leftButton, TextView subtitleTextView) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.subtitleTextView = subtitleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatToolbarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatToolbarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects. The
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.chat_toolbar_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatToolbarViewBinding bind(View rootView) {
        int id;
        // A break exits with id still set to the lookup that failed. For example, id is
        // R.id.subtitleTextView when only the button exists.
        missingId: {
            id = R.id.leftButton;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }
            return new ChatToolbarViewBinding((LinearLayout) rootView, leftButton, subtitleTextView);
        }
        // Throws a NullPointerException that names the missing view's resource, so a layout edit
        // that drops an id fails at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
