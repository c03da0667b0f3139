/*
 * Attaches the guided workout card layout to the view fields declared by ProfileCardBinding. The
 * public constructor has mapBindings collect the card's views into twelve slots keyed by
 * viewIdMap, with slot 0 kept as the CardView root. The private constructor passes those slots to
 * the parent in its parameter order. With no variables or observables, the remaining methods only
 * keep a pending-bind flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuidedWorkoutBinding extends ProfileCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final CardView rootCard;
    /**
     * All bits are set at the start, and the first executeBindings drops the value to zero.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers follow the order in which the ids are listed, 1 through 11, so the
        // mapBindings size of 12 covers them plus the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guided_workout_background_banner, 1);
        viewIdMap.put(R.id.header_image, 2);
        viewIdMap.put(R.id.header_title, 3);
        viewIdMap.put(R.id.total_time, 4);
        viewIdMap.put(R.id.guided_run_name, 5);
        viewIdMap.put(R.id.guided_run_level, 6);
        viewIdMap.put(R.id.divider, 7);
        viewIdMap.put(R.id.trainer_image, 8);
        viewIdMap.put(R.id.trainer_name, 9);
        viewIdMap.put(R.id.music_genre, 10);
        viewIdMap.put(R.id.play, 11);
    }

    public GuidedWorkoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    /**
     * The divider (slot 7) is passed as a plain View and the trainer image (slot 8) as a
     * CircleImageView. Each cast must match the view class in the layout, or construction throws
     * ClassCastException.
     */
    private GuidedWorkoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (CircleImageView) bindings[8]
                , (TextView) bindings[9]
        );
        this.rootCard = (CardView) bindings[0];
        // Clears the card's tag before setRootTag records this binding on the root.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The bind pass is only scheduled here and runs later in executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable was registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a bind pass does here, since no view takes a value from
            // data.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so each one is refused.
        return false;
    }
}
