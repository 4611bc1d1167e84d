/*
 * Finds the one sender-name text view in the item_chat_typing layout and keeps it with its
 * LinearLayout root. inflate creates the tree and hands it to bind, which returns a binding or
 * throws.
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
 * Binds item_chat_typing (written by hand in the form ViewBinding generates).
 */
public final class ItemChatTypingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView senderNameText;

    /**
     * Private; bind calls it only once senderNameText was found.
     */
    private ItemChatTypingBinding(LinearLayout rootView, TextView senderNameText) {
        this.rootView = rootView;
        this.senderNameText = senderNameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatTypingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatTypingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, sets layout params only. Attaching is done below and fails with
        // a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_chat_typing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatTypingBinding bind(View rootView) {
        int id;
        // With a single lookup, the block breaks only when senderNameText is absent, so that is
        // the only id the error can name.
        missingId: {
            id = R.id.senderNameText;
            TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
            if (senderNameText == null) {
                break missingId;
            }
            return new ItemChatTypingBinding((LinearLayout) rootView, senderNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
