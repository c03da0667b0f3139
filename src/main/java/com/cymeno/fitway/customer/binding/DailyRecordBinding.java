/*
 * Binds one FitnessRecord to a step card. setStepItem stores the record and raises a dirty bit.
 * The binding pass, executeBindings, then reads the record's source string once and uses it to set
 * the label text, pick the source icon and show or hide that icon. The constructor finds the views
 * with mapBindings and hands them to StepCardBinding, which exposes them as fields such as label3
 * and icon1. mDirtyFlags, guarded by synchronized(this), is the only state shared by the setter,
 * invalidateAll and the binding pass: bit 0x1 means a new record and 0x2 means rebind everything.
 */
package com.cymeno.fitway.customer.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.mycfitness.R;

public class DailyRecordBinding extends StepCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 9 of the bindings array. Slots 0 to 2 (root layout, icon1 and
     * label3, see the constructor) have no entry here, so they are not found through these ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date_of_record, 3);
        sViewsWithIds.put(R.id.steps_count, 4);
        sViewsWithIds.put(R.id.steps_unit, 5);
        sViewsWithIds.put(R.id.calorie_count, 6);
        sViewsWithIds.put(R.id.calorie_unit, 7);
        sViewsWithIds.put(R.id.goal_completed_indicator, 8);
        sViewsWithIds.put(R.id.under_line, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DailyRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 is one past the highest slot, 9; any new view needs a slot below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DailyRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot from the array, and its position must match the StepCardBinding
        // constructor parameter of that type; a view whose real class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
        );
        // Only the three views reached by slot index rather than by id, slots 0 to 2, get their
        // tag reset.
        this.label3.setTag(null);
        this.icon1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass before any record is set; with no record the source is null, so
        // icon1 ends up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, because executeBindings treats any
                // bit of 0x3 as rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStepItem(FitnessRecord stepItem) {
        // Stored before the bit is raised, so the pass requested below reads the new record.
        this.stepItem = stepItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside a FitnessRecord do not rebind;
        // a new or changed record has to go through setStepItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setStepItem that runs during this pass raises a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FitnessRecord stepItem = this.stepItem;
        long stepItemDirty = dirtyFlags & 0x3L;
        Drawable iconDrawable = null;
        boolean javaLangStringStepItemEqualsStringResourcesGetStringCom1 = false;
        java.lang.String stepItemSource;
        java.lang.String stepItemSourceJavaLangString;
        boolean javaLangStringStepItemEqualsStringResourcesGetStringCom;
        int stepItemIsEmptyViewGONEViewVISIBLE;

        if (stepItemDirty != 0) {
            if (stepItem != null) {
                stepItemSource = stepItem.getSource();
            } else {
                stepItemSource = null;
            }
            // The label text is the source passed through String.valueOf; an empty source gives an
            // empty label and, below, a hidden icon.
            stepItemSourceJavaLangString = java.lang.String.valueOf(stepItemSource);
            boolean stepItemSourceEmpty = TextUtils.isEmpty(stepItemSource);
            if (stepItemDirty != 0) {
                // Bits 0x4 and 0x8 record whether the source was empty; the visibility itself is
                // taken from stepItemSourceEmpty further down.
                dirtyFlags |= stepItemSourceEmpty ? 0x8L : 0x4L;
            }
            // an Android source shows the Google Fit logo
            if (stepItemSource != null) {
                // Compared with a localized string resource, so the match follows the current
                // configuration's strings; a null source counts as no match.
                javaLangStringStepItemEqualsStringResourcesGetStringCom = stepItemSource.equals(icon1.getResources().getString(R.string.android));
            } else {
                javaLangStringStepItemEqualsStringResourcesGetStringCom = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (javaLangStringStepItemEqualsStringResourcesGetStringCom) {
                    // Exactly one of 0x80 (Android match) and 0x40 (no match) is set; 0x40 gates
                    // the iOS lookup below so it runs only when the Android test failed.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: a null or "" source gives GONE; any non-empty text, even one matching
            // neither platform, gives VISIBLE with the default logo.
            stepItemIsEmptyViewGONEViewVISIBLE = stepItemSourceEmpty ? View.GONE : View.VISIBLE;
        } else {
            // Without bit 0x1 or 0x2 nothing below writes to a view, so these defaults never reach
            // the screen.
            stepItemSource = null;
            stepItemSourceJavaLangString = null;
            javaLangStringStepItemEqualsStringResourcesGetStringCom = false;
            stepItemIsEmptyViewGONEViewVISIBLE = 0;
        }

        // not an Android source: Apple Health logo for iOS, else the app logo
        long otherSourceDirty = 0x40L & dirtyFlags;
        Drawable iosOrCymenoDrawable;
        if (otherSourceDirty != 0) {
            if (stepItemSource != null) {
                // A null source leaves the flag false, which selects the default logo.
                javaLangStringStepItemEqualsStringResourcesGetStringCom1 = stepItemSource.equals(icon1.getResources().getString(R.string.ios));
            }
            if (otherSourceDirty != 0) {
                dirtyFlags |= javaLangStringStepItemEqualsStringResourcesGetStringCom1 ? 0x20L : 0x10L;
            }
            // Example: a source equal to R.string.ios gives img_apple_health_logo; any other
            // non-Android text such as "watch" gives img_cymeno_logo.
            iosOrCymenoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon1.getContext(),
                    javaLangStringStepItemEqualsStringResourcesGetStringCom1 ? R.drawable.img_apple_health_logo : R.drawable.img_cymeno_logo);
        } else {
            iosOrCymenoDrawable = null;
        }

        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            // An Android match takes precedence; otherwise 0x40 was set above, so
            // iosOrCymenoDrawable is already non-null here.
            iconDrawable = javaLangStringStepItemEqualsStringResourcesGetStringCom
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(icon1.getContext(), R.drawable.ic_google_fit_logo)
                    : iosOrCymenoDrawable;
        }
        if (bindDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, stepItemSourceJavaLangString);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon1, iconDrawable);
            // The drawable is set even when the icon is hidden, so a GONE icon still holds the
            // default logo.
            this.icon1.setVisibility(stepItemIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means the record can only be supplied through setStepItem.
        return false;
    }
}
