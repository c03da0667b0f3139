/*
 * Binds the music player layout, with its blurred background, two cards, seek bar and play and
 * stop controls, to the fields of its superclass. It binds no data. The public constructor has
 * mapBindings collect 23 views, root plus 22 ids, and the private constructor casts and forwards
 * them. The dirty flag starts at -1 so a new binding reports pending work. invalidateAll sets it
 * to 1 and requests a rebind, and executeBindings only resets it to 0 since there are no
 * expressions.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.jgabrielfreitas.core.BlurImageView;

public class MusicPlayerBindingImpl2 extends BlurProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 22 are assigned in list order, and 0 is the root, so the array size is 23. The
     * three Guideline entries at 20 to 22 are passed to the superclass in reverse: 22, 21, 20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_background_image, 1);
        sViewsWithIds.put(R.id.guided_run_background, 2);
        sViewsWithIds.put(R.id.blur_me_image, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.download, 5);
        sViewsWithIds.put(R.id.music_type, 6);
        sViewsWithIds.put(R.id.card_view_relax, 7);
        sViewsWithIds.put(R.id.music_img_relax, 8);
        sViewsWithIds.put(R.id.card_view_guided_run, 9);
        sViewsWithIds.put(R.id.music_img_guided_run, 10);
        sViewsWithIds.put(R.id.music_title_relax, 11);
        sViewsWithIds.put(R.id.trainer_name_guided_run, 12);
        sViewsWithIds.put(R.id.music_title_guided_run, 13);
        sViewsWithIds.put(R.id.music_seek_time, 14);
        sViewsWithIds.put(R.id.seekBar, 15);
        sViewsWithIds.put(R.id.music_total_time, 16);
        sViewsWithIds.put(R.id.ivPlay, 17);
        sViewsWithIds.put(R.id.pbLoading, 18);
        sViewsWithIds.put(R.id.ivStop, 19);
        sViewsWithIds.put(R.id.guideline_top_horizontal, 20);
        sViewsWithIds.put(R.id.guideline_middle_horizontal, 21);
        sViewsWithIds.put(R.id.guideline_bottom_horizontal, 22);
    }
    /**
     * -1 sets every bit, so the binding counts as pending before its first executeBindings. The
     * root is kept separately because it fills slot 0 and is not among the superclass fields.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mRoot;

    public MusicPlayerBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order is set by the superclass constructor, not by slot numbers. The blurred
     * image in slot 1 appears twelfth and the seek bar in slot 15 second to last.
     */
    private MusicPlayerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (CardView) bindings[9]
                , (CardView) bindings[7]
                , (ImageView) bindings[5]
                , (View) bindings[2]
                , (Guideline) bindings[22]
                , (Guideline) bindings[21]
                , (Guideline) bindings[20]
                , (ImageView) bindings[17]
                , (ImageView) bindings[19]
                , (BlurImageView) bindings[1]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[18]
                , (SeekBar) bindings[15]
                , (TextView) bindings[12]
        );
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
