/*
 * Holds final, non-null references to the views of a chat screen: a layout, two avatar images, a
 * message list, a name label, a send button and a text input. A subclass locates these views in
 * the inflated tree and passes them to the protected constructor, which only stores them.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.Button sendButton;
    /**
     * Passes the binding component, root view and observed-field count up to ViewDataBinding, then
     * stores each view. Every field is final, so each must be assigned exactly once here. That
     * includes messageInput and userAvatar, which are declared below the constructor.
     */
    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout, ImageView avatarImage, RecyclerView messageList
        , TextView nameText, Button sendButton, EditText messageInput
        , CircleImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.messageList = messageList;
        this.nameText = nameText;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.userAvatar = userAvatar;
    }
    @NonNull
    public final android.widget.EditText messageInput;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
}
