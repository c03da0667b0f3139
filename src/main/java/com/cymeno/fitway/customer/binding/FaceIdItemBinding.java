/*
 * Holds the text view of one face id row and inflates the row layout through the data binding
 * library, returning it as this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Base binding of one enrolled face id row (item_face_id): the id text.
 */
public abstract class FaceIdItemBinding extends ViewDataBinding {

    public final TextView faceIdText;

    protected FaceIdItemBinding(Object bindingComponent, View root, int localFieldCount, TextView faceIdText) {
        super(bindingComponent, root, localFieldCount);
        this.faceIdText = faceIdText;
    }

    /**
     * parent may be null; with attachToParent false, parent only supplies layout parameters and
     * the row is not added to it.
     */
    public static FaceIdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_face_id, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
