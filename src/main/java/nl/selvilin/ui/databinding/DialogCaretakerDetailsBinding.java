/*
 * Holds typed references to the caretaker details dialog's avatar, name, description and close
 * button. inflate creates dialog_caretaker_details and passes the root to bind. bind looks up the
 * four children in turn and throws, naming the first missing one. Otherwise it casts the root to
 * LinearLayout and returns the binding.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds dialog_caretaker_details (written by hand in the form ViewBinding generates).
 */
public final class DialogCaretakerDetailsBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; the public fields below are views found inside it.
     */
    private final LinearLayout rootView;
    public final ImageView caretakerAvatar;
    public final TextView caretakerDescription;
    public final TextView caretakerName;
    public final ImageButton closeButton;

    private DialogCaretakerDetailsBinding(LinearLayout rootView, ImageView caretakerAvatar, TextView caretakerDescription, TextView caretakerName, ImageButton closeButton) {
        this.rootView = rootView;
        this.caretakerAvatar = caretakerAvatar;
        this.caretakerDescription = caretakerDescription;
        this.caretakerName = caretakerName;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's XML layout parameters are not applied to any container.
     */
    public static DialogCaretakerDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCaretakerDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the root view that bind must
        // receive.
        View root = inflater.inflate(R.layout.dialog_caretaker_details, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCaretakerDetailsBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it names the missing view. For
        // example, a layout without caretakerName ends here with R.id.caretakerName.
        missingId: {
            id = R.id.caretakerAvatar;
            ImageView caretakerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (caretakerAvatar == null) {
                break missingId;
            }
            id = R.id.caretakerDescription;
            TextView caretakerDescription = ViewBindings.findChildViewById(rootView, id);
            if (caretakerDescription == null) {
                break missingId;
            }
            id = R.id.caretakerName;
            TextView caretakerName = ViewBindings.findChildViewById(rootView, id);
            if (caretakerName == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new DialogCaretakerDetailsBinding((LinearLayout) rootView, caretakerAvatar, caretakerDescription, caretakerName, closeButton);
        }
        // Converts that id to a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
