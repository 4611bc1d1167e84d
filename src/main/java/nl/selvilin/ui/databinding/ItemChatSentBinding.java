/*
 * Looks up the status icon, message text and sent-time views of a sent chat row inside its
 * LinearLayout root. Either inflate overload creates the tree and hands it to bind. bind returns
 * the binding only when all three views are present and otherwise throws.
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
 * Binds item_chat_sent (written by hand in the form ViewBinding generates).
 */
public final class ItemChatSentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView messageStatusImage;
    public final TextView messageText;
    public final TextView timeSentText;

    private ItemChatSentBinding(LinearLayout rootView, ImageView messageStatusImage, TextView messageText, TextView timeSentText) {
        this.rootView = rootView;
        this.messageStatusImage = messageStatusImage;
        this.messageText = messageText;
        this.timeSentText = timeSentText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatSentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets a given parent set layout params without the
        // inflater adding the view. The optional attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatSentBinding bind(View rootView) {
        int id;
        // The search runs messageStatusImage, messageText, timeSentText, and id tracks the current
        // one so the error names the first missing view.
        missingId: {
            id = R.id.messageStatusImage;
            // Assigning to ImageView checks the found view's class; an id on a view of another
            // type throws ClassCastException.
            ImageView messageStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusImage == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.timeSentText;
            TextView timeSentText = ViewBindings.findChildViewById(rootView, id);
            if (timeSentText == null) {
                break missingId;
            }
            return new ItemChatSentBinding((LinearLayout) rootView, messageStatusImage, messageText, timeSentText);
        }
        // Example: with no messageStatusImage in the tree, the first check breaks at once and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
