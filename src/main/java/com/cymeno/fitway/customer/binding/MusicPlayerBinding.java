/*
 * Fills the eight MusicCardBinding view fields from a layout with a LinearLayout root, and binds
 * no data. The public constructor builds a nine-slot array with mapBindings, using the id-to-slot
 * table. The private constructor casts slots 1 to 8 into the base constructor in order and keeps
 * slot 0 as the root. invalidateAll queues one rebind, and executeBindings only clears the dirty
 * flag. After that pass, hasPendingBindings returns false until invalidateAll is called again.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Expression-free binding of the item_exercise_music_card layout; views are looked up by id only.
 */
public class MusicPlayerBinding extends MusicCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The private constructor indexes the array by the slot number given to each id here.
        // Changing a number without changing the matching cast sends a view to the wrong base
        // field or makes the cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.music_name, 4);
        sViewsWithIds.put(R.id.play_icon, 5);
        sViewsWithIds.put(R.id.duration_text, 6);
        sViewsWithIds.put(R.id.album_art, 7);
        sViewsWithIds.put(R.id.artist_text, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public MusicPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the largest slot in the table: 8 + 1 = 9, with slot 0
        // for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MusicPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 5 is cast to AppCompatImageView and slot 7 to CircleImageView, so the views at
        // those ids must be of those classes or subclasses of them. The other slots are TextViews
        // and a LinearLayout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, leaving the binding reference set by
        // setRootTag below.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
