/*
 * Binds the four views of a chat row showing an image, all inside a LinearLayout root: message
 * area, image, status icon and sent time. inflate creates the views from the layout and hands them
 * to bind, which fills the fields or throws naming the first absent view.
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
import nl.selvilin.ui.R;

/**
 * Binds item_chat_image (written by hand in the form ViewBinding generates).
 */
public final class ItemChatImageBinding implements ViewBinding {
    /**
     * The same view bind received; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;
    public final LinearLayout messageArea;
    public final ImageView messageImage;
    public final ImageView messageStatusImage;
    public final TextView timeSentText;

    private ItemChatImageBinding(LinearLayout rootView, LinearLayout messageArea, ImageView messageImage, ImageView messageStatusImage, TextView timeSentText) {
        this.rootView = rootView;
        this.messageArea = messageArea;
        this.messageImage = messageImage;
        this.messageStatusImage = messageStatusImage;
        this.timeSentText = timeSentText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still letting a given parent set
        // layout params. The attach step below is the only one, and it fails on a null parent.
        View root = inflater.inflate(R.layout.item_chat_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatImageBinding bind(View rootView) {
        int id;
        // The search starts at messageArea, so a row missing both messageArea and messageImage
        // reports messageArea.
        missingId: {
            id = R.id.messageArea;
            LinearLayout messageArea = ViewBindings.findChildViewById(rootView, id);
            if (messageArea == null) {
                break missingId;
            }
            id = R.id.messageImage;
            ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
            if (messageImage == null) {
                break missingId;
            }
            id = R.id.messageStatusImage;
            ImageView messageStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusImage == null) {
                break missingId;
            }
            id = R.id.timeSentText;
            TextView timeSentText = ViewBindings.findChildViewById(rootView, id);
            if (timeSentText == null) {
                break missingId;
            }
            // Reached only when all four lookups found a view; a root that is not a LinearLayout
            // throws ClassCastException.
            return new ItemChatImageBinding((LinearLayout) rootView, messageArea, messageImage, messageStatusImage, timeSentText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
