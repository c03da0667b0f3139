/*
 * Wires the workout player screen to the fields of VideoDetailBinding: a toolbar with name and
 * status texts, a card with completed-sets and target texts, a video player view, previous and
 * next buttons, a timer layout with a skip text, and a progress spinner. The public constructor
 * has mapBindings collect seventeen ids plus the root into eighteen slots. The private constructor
 * forwards them in the parent's order. No data flows through this class, and its dirty flag only
 * marks whether the first bind pass has run.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public class WorkoutPlayerBinding extends VideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The value -1 sets all bits, so a new binding reports a pending bind until executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Ids are written with the fully qualified R class, and each takes the slot given by its
        // value, 1 to 17. Together with the root in slot 0 this matches the size 18 passed to
        // mapBindings, so adding an id means raising that size too.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.toolbar_content, 2);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.name_toolbar, 3);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.status, 4);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.workout_name, 5);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.card_view, 6);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.completed_sets, 7);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.target, 8);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.videoFullScreenPlayer, 9);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.sets, 10);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.bottom_controls, 11);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.prev, 12);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.next, 13);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.timerLayout, 14);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.timer, 15);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.skip, 16);
        viewIdMap.put(com.cymeno.fitway.mycfitness.R.id.spinnerVideoDetails, 17);
    }

    public WorkoutPlayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }

    private WorkoutPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: bottom controls (11) first, then the card (6) and
        // the completed-sets EditText (7). The toolbar pieces (1 and 2), the player view (9) and
        // the workout name (5) come last. Each cast must match the layout's view class, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[11]
                , (CardView) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[3]
                , (Button) bindings[13]
                , (Button) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (ProgressBar) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[14]
                , (Toolbar) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (PlayerView) bindings[9]
                , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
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
            // One bit marks the single pending pass, and requestRebind schedules it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire bind pass, since no view takes a value from data.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so each one is refused.
        return false;
    }
}
