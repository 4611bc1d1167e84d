/*
 * Binds item_caretaker, a LinearLayout containing an avatar image, a Material button and a name
 * label. inflate creates the layout and defers to bind. bind resolves the three views by id,
 * throwing on the first one absent. getRoot returns the LinearLayout root.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.selvilin.ui.R;

/**
 * Binds item_caretaker (written by hand in the form ViewBinding generates).
 */
public final class ItemCaretakerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView careTakerAvatar;
    /**
     * Must be a MaterialButton. A plain Button with this id would fail with ClassCastException in
     * bind, not with the missing-view message.
     */
    public final MaterialButton careTakerButton;
    public final TextView careTakerName;

    private ItemCaretakerBinding(LinearLayout rootView, ImageView careTakerAvatar, MaterialButton careTakerButton, TextView careTakerName) {
        this.rootView = rootView;
        this.careTakerAvatar = careTakerAvatar;
        this.careTakerButton = careTakerButton;
        this.careTakerName = careTakerName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the view detached with no parent LayoutParams; the caller decides where it goes.
     */
    public static ItemCaretakerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, because addView is called on it.
     */
    public static ItemCaretakerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_caretaker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go avatar, button, name. Only the first missing view in that order is reported.
     */
    public static ItemCaretakerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.careTakerAvatar;
            ImageView careTakerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (careTakerAvatar == null) {
                break missingId;
            }
            id = R.id.careTakerButton;
            MaterialButton careTakerButton = ViewBindings.findChildViewById(rootView, id);
            if (careTakerButton == null) {
                break missingId;
            }
            id = R.id.careTakerName;
            TextView careTakerName = ViewBindings.findChildViewById(rootView, id);
            if (careTakerName == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ItemCaretakerBinding((LinearLayout) rootView, careTakerAvatar, careTakerButton, careTakerName);
        }
        // id still holds the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
