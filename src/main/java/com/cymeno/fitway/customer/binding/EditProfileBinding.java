/*
 * Holds final references to the views of a profile-editing layout: an avatar image and card, text
 * views, an edit text, two progress bars, a toolbar and a constraint Barrier. A concrete subclass
 * finds the views in the inflated layout and passes them to the constructor. This class only
 * stores them, with no binding logic of its own.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding extends ViewDataBinding {
    /**
     * CircleImageView comes from the de.hdodenhof library; the other fields are platform, AndroidX
     * or ConstraintLayout widgets.
     */
    public final CircleImageView avatarImage;
    public final CardView avatarCard;
    /**
     * A Barrier is a ConstraintLayout helper that places itself from other views; it draws no
     * content of its own.
     */
    public final Barrier barrier;
    public final LinearLayout linearLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final CardView cardView1;
    public final TextView textView5;
    public final CardView cardView2;
    public final EditText editText;
    public final ConstraintLayout constraintLayout1;
    public final TextView textView6;
    public final ConstraintLayout constraintLayout2;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final Toolbar toolbar;
    public final CardView cardView3;
    public final TextView textView7;

    /**
     * Arguments are assigned to the fields in the order they are declared. Seven TextViews, three
     * CardViews and two each of ConstraintLayout and ProgressBar share types, so a subclass that
     * passes two of them in the wrong order still compiles but binds the wrong view.
     */
    protected EditProfileBinding(Object bindingComponent, View view, int localFieldCount,
                                 CircleImageView avatarImage, CardView avatarCard, Barrier barrier,
                                 LinearLayout linearLayout, TextView textView1, TextView textView2,
                                 TextView textView3, TextView textView4, CardView cardView1,
                                 TextView textView5, CardView cardView2, EditText editText,
                                 ConstraintLayout constraintLayout1, TextView textView6, ConstraintLayout constraintLayout2,
                                 ProgressBar progressBar1, ProgressBar progressBar2, Toolbar toolbar,
                                 CardView cardView3, TextView textView7) {
        // The base ViewDataBinding keeps the root view and the local field count; the field
        // assignments below only store the given view references.
        super(bindingComponent, view, localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarCard = avatarCard;
        this.barrier = barrier;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.cardView1 = cardView1;
        this.textView5 = textView5;
        this.cardView2 = cardView2;
        this.editText = editText;
        this.constraintLayout1 = constraintLayout1;
        this.textView6 = textView6;
        this.constraintLayout2 = constraintLayout2;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.toolbar = toolbar;
        this.cardView3 = cardView3;
        this.textView7 = textView7;
    }
}
