/*
 * Passes the video call screen's views to HomeFabBinding: remote and local video containers, call,
 * camera-switch and mute buttons, heart-rate and calorie cards, a settings icon and a floating
 * button. mapBindings fills fourteen slots, and the private constructor forwards them to the
 * parent. No data is bound, so the flag methods only track the initial pass.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoCallBinding extends HomeFabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Ids take slots 1 to 13 and slot 0 is the root, which gives the size 14 used below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.remote_video_view_container, 1);
        viewIdMap.put(R.id.icon_padding, 2);
        viewIdMap.put(R.id.local_video_view_container, 3);
        viewIdMap.put(R.id.control_panel, 4);
        viewIdMap.put(R.id.btn_call, 5);
        viewIdMap.put(R.id.btn_switch_camera, 6);
        viewIdMap.put(R.id.btn_mute, 7);
        viewIdMap.put(R.id.heartRateCard, 8);
        viewIdMap.put(R.id.heartRate, 9);
        viewIdMap.put(R.id.calorieCard, 10);
        viewIdMap.put(R.id.calories, 11);
        viewIdMap.put(R.id.setting, 12);
        viewIdMap.put(R.id.floating_btn, 13);
    }

    /**
     * Starts at all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public VideoCallBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private VideoCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the parent as the first RelativeLayout like any other
        // view, and this class keeps no root field of its own. The remaining slots follow the
        // parent's parameter order; for example the floating button is slot 13 and the settings
        // icon is slot 12, passed last.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[4]
                , (FloatingActionButton) bindings[13]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[12]
        );
        // rootLayout is inherited. Its tag is cleared before setRootTag records this binding on
        // the root.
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
            // One bit marks the single pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the bind does, since no view takes a value from data.
            dirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused.
    return false;
  }
}
