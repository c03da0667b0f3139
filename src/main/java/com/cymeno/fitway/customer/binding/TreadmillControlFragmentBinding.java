/*
 * Holds the views of the treadmill control fragment: four guidelines, a title, four icons, four
 * card containers and eleven value texts. inflate inflates fragment_exercise_treadmill_control
 * through the data binding library, which builds the concrete subclass and passes the mapped views
 * into the protected constructor. The result is returned as this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TreadmillControlFragmentBinding extends ViewDataBinding {

    /**
     * The four Guideline fields are layout anchors inside a ConstraintLayout and carry no content
     * to update.
     */
    public final Guideline topGuideline;

    public final Guideline middleGuideline;

    public final Guideline bottomGuideline;

    public final Guideline endGuideline;

    public final TextView titleText;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ConstraintLayout firstCard;

    public final TextView firstValue;

    public final TextView secondValue;

    public final TextView thirdValue;

    public final TextView fourthValue;

    public final TextView fifthValue;

    public final ConstraintLayout secondCard;

    public final TextView sixthValue;

    public final TextView seventhValue;

    public final TextView eighthValue;

    public final TextView ninthValue;

    public final TextView tenthValue;

    public final TextView eleventhValue;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final ConstraintLayout thirdCard;

    public final ConstraintLayout fourthCard;

    /**
     * Takes 24 views positionally. The eleven TextView value parameters are indistinguishable by
     * type, so a subclass that passes them out of order compiles but fills the wrong fields.
     * _localFieldCount goes straight to the base class as the number of observable fields to
     * track.
     */
    protected TreadmillControlFragmentBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, Guideline topGuideline, Guideline middleGuideline,
                                              Guideline bottomGuideline, Guideline endGuideline, TextView titleText, ImageView firstIcon,
                                              ImageView secondIcon, ConstraintLayout firstCard, TextView firstValue,
                                              TextView secondValue, TextView thirdValue, TextView fourthValue, TextView fifthValue,
                                              ConstraintLayout secondCard, TextView sixthValue, TextView seventhValue,
                                              TextView eighthValue, TextView ninthValue, TextView tenthValue,
                                              TextView eleventhValue,
                                              ImageView thirdIcon, ImageView fourthIcon, ConstraintLayout thirdCard,
                                              ConstraintLayout fourthCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstCard = firstCard;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.secondCard = secondCard;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.tenthValue = tenthValue;
        this.eleventhValue = eleventhValue;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one. When
     * attachToRoot is true the inflated view is added to root.
     */
    public static TreadmillControlFragmentBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TreadmillControlFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it. The cast
        // succeeds only while that layout's generated binding is a subclass of this type.
        return (TreadmillControlFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                com.cymeno.fitway.mycfitness.R.layout.fragment_exercise_treadmill_control, root, attachToRoot, component);
    }
}
