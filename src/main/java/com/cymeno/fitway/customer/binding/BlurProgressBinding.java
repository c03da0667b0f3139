/*
 * Holds typed references to the twenty-two views of a layout that has a blurred background image,
 * cards, guidelines, images, text views, a progress bar and a seek bar, so screen code can reach
 * them without lookups. The class is abstract. A concrete subclass finds the views and passes them
 * through the protected constructor. The constructor stores each one in a public final field, and
 * that field keeps the same view for the binding's whole life.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jgabrielfreitas.core.BlurImageView;

public abstract class BlurProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final CardView card1;
    @NonNull
    public final CardView card2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final ImageView image4;
    @NonNull
    public final ImageView image5;
    @NonNull
    public final BlurImageView blurBackground;
    @NonNull
    public final ImageView image6;
    @NonNull
    public final ImageView image7;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView text6;
    /**
     * Only argument position decides which view lands in which field. Many parameters share a
     * type, such as seven ImageViews and six TextViews. Swapping two of them, for example image1
     * and image2, still compiles but binds the wrong views.
     */
    protected BlurProgressBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image1
            , ImageView image2
            , CardView card1
            , CardView card2
            , ImageView image3
            , View divider
            , Guideline guideline1
            , Guideline guideline2
            , Guideline guideline3
            , ImageView image4
            , ImageView image5
            , BlurImageView blurBackground
            , ImageView image6
            , ImageView image7
            , TextView text1
            , TextView text2
            , TextView text3
            , TextView text4
            , TextView text5
            , ProgressBar progressBar
            , SeekBar seekBar
            , TextView text6
            ) {
        // The base ViewDataBinding constructor takes the binding component, the root view and
        // localFieldCount. It uses localFieldCount as the number of observable fields it can
        // watch. This call must run before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.card1 = card1;
        this.card2 = card2;
        this.image3 = image3;
        this.divider = divider;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.image4 = image4;
        this.image5 = image5;
        // blurBackground is typed as the third-party BlurImageView, so a subclass must pass that
        // exact widget type and not a plain ImageView.
        this.blurBackground = blurBackground;
        this.image6 = image6;
        this.image7 = image7;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.text6 = text6;
    }
}
