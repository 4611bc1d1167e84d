/*
 * Holds typed references to the chat input bar's views. inflate builds the chat_input_view layout
 * and hands its root to bind. bind looks up each required child by id and throws at the first one
 * it cannot find. The root must be a LinearLayout, because bind casts it to one.
 */
package nl.selvilin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.selvilin.ui.R;

/**
 * Binds chat_input_view (written by hand in the form ViewBinding generates).
 */
public final class ChatInputViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton addAttachmentButton;
    public final RecyclerView imageRecycler;
    public final EditText messageInput;
    public final ConstraintLayout messageInputContainer;
    public final ImageButton sendMessageButton;

    private ChatInputViewBinding(LinearLayout rootView, ImageButton addAttachmentButton, RecyclerView imageRecycler, EditText messageInput, ConstraintLayout messageInputContainer, ImageButton sendMessageButton) {
        this.rootView = rootView;
        this.addAttachmentButton = addAttachmentButton;
        this.imageRecycler = imageRecycler;
        this.messageInput = messageInput;
        this.messageInputContainer = messageInputContainer;
        this.sendMessageButton = sendMessageButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters from XML are not resolved against
     * any container.
     */
    public static ChatInputViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatInputViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which is what bind
        // needs. The parent is still passed so the root gets layout parameters suited to that
        // container.
        View root = inflater.inflate(R.layout.chat_input_view, parent, false);
        if (attachToParent) {
            // The view is attached by hand after inflation, so parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatInputViewBinding bind(View rootView) {
        int id;
        // Labelled block: each lookup stores its id first, so a break leaves id naming the missing
        // view. For example, with no imageRecycler, id holds R.id.imageRecycler when the block
        // exits.
        missingId: {
            id = R.id.addAttachmentButton;
            ImageButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
            if (addAttachmentButton == null) {
                break missingId;
            }
            id = R.id.imageRecycler;
            RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imageRecycler == null) {
                break missingId;
            }
            id = R.id.messageInput;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.messageInputContainer;
            ConstraintLayout messageInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageInputContainer == null) {
                break missingId;
            }
            id = R.id.sendMessageButton;
            ImageButton sendMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageButton == null) {
                break missingId;
            }
            // Reached only if all five views were found.
            return new ChatInputViewBinding((LinearLayout) rootView, addAttachmentButton, imageRecycler, messageInput, messageInputContainer, sendMessageButton);
        }
        // getResourceName turns the id into its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
