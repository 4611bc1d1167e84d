/*
 * Gives typed access to one selected-image attachment tile: a FrameLayout root holding an
 * ImageView and a close button. Inflating, with or without adding to a parent, funnels into bind.
 * bind looks up the image first and then the button, and stops at the first absent one, so a
 * returned binding never has a null child.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_selected_image_attachment (written by hand in the form ViewBinding generates).
 */
public final class ItemSelectedImageAttachmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView attachmentImage;
    public final ImageButton closeButton;

    private ItemSelectedImageAttachmentBinding(FrameLayout rootView, ImageView attachmentImage, ImageButton closeButton) {
        this.rootView = rootView;
        this.attachmentImage = attachmentImage;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSelectedImageAttachmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectedImageAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attaching is done by hand below and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_selected_image_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectedImageAttachmentBinding bind(View rootView) {
        int id;
        // Each null lookup breaks here with id still set to its own ID; for example, a missing
        // closeButton leaves id at R.id.closeButton even though attachmentImage was found.
        missingId: {
            id = R.id.attachmentImage;
            ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentImage == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The root must be a FrameLayout for this cast to pass; otherwise ClassCastException
            // is raised instead of the missing-view error.
            return new ItemSelectedImageAttachmentBinding((FrameLayout) rootView, attachmentImage, closeButton);
        }
        // The resource name turns the numeric ID into a readable package:id/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
