/*
 * Finds the message text, sender name and sent-time views of a received chat row inside its
 * LinearLayout root; this row has no status icon field. inflate feeds a freshly built tree to
 * bind, and bind stores the three views only if each one is found.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds item_chat_received (written by hand in the form ViewBinding generates).
 */
public final class ItemChatReceivedBinding implements ViewBinding {
    /**
     * The view given to bind, returned unchanged by getRoot.
     */
    private final LinearLayout rootView;
    public final TextView messageText;
    public final TextView senderNameText;
    public final TextView timeSentText;

    private ItemChatReceivedBinding(LinearLayout rootView, TextView messageText, TextView senderNameText, TextView timeSentText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.senderNameText = senderNameText;
        this.timeSentText = timeSentText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; a given parent only lends layout params, and the
        // attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatReceivedBinding bind(View rootView) {
        int id;
        // id is set before every lookup so that, after a break, it names the first view not found.
        missingId: {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.senderNameText;
            TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
            if (senderNameText == null) {
                break missingId;
            }
            id = R.id.timeSentText;
            TextView timeSentText = ViewBindings.findChildViewById(rootView, id);
            if (timeSentText == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ItemChatReceivedBinding((LinearLayout) rootView, messageText, senderNameText, timeSentText);
        }
        // Example: if senderNameText is absent, id is R.id.senderNameText and timeSentText is not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
