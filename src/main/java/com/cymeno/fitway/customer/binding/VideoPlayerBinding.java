/*
 * Wires the video player layout into typed fields: an ExoPlayer `PlayerView`, a platform
 * `VideoView`, an image, a progress bar and the root `ConstraintLayout`. `mapBindings` fills a
 * five-slot array from a four-entry id table. The private constructor passes the slots to the
 * superclass in its own order, then tags the root and requests the first pass.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBinding extends VideoPlayerBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 for the ids, while slot 0 is the root.
     */
    private static final SparseIntArray viewIds;

    /**
     * All bits set marks the first pass as pending.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.videoView, 1);
        viewIds.put(R.id.videoView2, 2);
        // The image id is taken from the razorpay `R` class but is mapped like the others.
        viewIds.put(com.razorpay.R.id.image, 3);
        viewIds.put(R.id.progress, 4);
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, as there is nothing to evaluate.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag so a pass is pending, then requests it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The `ImageView` from slot 3 goes first and the root from slot 0 second, following the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[4]
                , (PlayerView) bindings[1]
                , (VideoView) bindings[2]
        );
        // Clears the root's tag, stores this binding on it, and queues the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never flags a change.
        return false;
    }
}
