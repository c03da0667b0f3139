/*
 * Wraps the views of a video call participant tile and passes all of them to StatsBinding: a
 * ConstraintLayout root, participant and moderator frames, a LinearLayout ll, the disconnect,
 * camera, mute, video, setting and volume icons, and heart rate and calorie cards with their
 * texts. Unlike the other bindings here, this class keeps no view field of its own. Nothing is
 * bound from data, so invalidateAll, hasPendingBindings and executeBindings only set, read and
 * clear one dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class VideoCallParticipantBinding extends StatsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 cover every id'd view; slot 0 is left for the root, which mapBindings
        // reaches by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.participant, 1);
        sViewsWithIds.put(R.id.moderator, 2);
        sViewsWithIds.put(R.id.disconnect, 3);
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.mute, 5);
        sViewsWithIds.put(R.id.video, 6);
        sViewsWithIds.put(R.id.camera, 7);
        sViewsWithIds.put(R.id.setting, 8);
        sViewsWithIds.put(R.id.volume, 9);
        sViewsWithIds.put(R.id.heartRateCard, 10);
        sViewsWithIds.put(R.id.heartRate, 11);
        sViewsWithIds.put(R.id.calorieCard, 12);
        sViewsWithIds.put(R.id.calories, 13);
    }

    public VideoCallParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the root plus the 13 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoCallParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow StatsBinding's parameter order, not slot order: the first is
        // calorieCard from slot 12, the root from slot 0 comes eleventh, and a mismatched cast
        // here would throw ClassCastException at inflation.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]);
        // the root layout is held by the parent binding
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value that the field initializer set before this body ran with 1,
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
