/*
 * Connects a phone and one-time-code layout, rooted in a ScrollView, to the twelve view fields of
 * ActivityPhoneInputBinding. mapBindings fills a 13-slot array, with slot 0 the root and 1 to 12
 * from sViewsWithIds. The private constructor casts each slot in the order the parent constructor
 * takes. mDirtyFlags, guarded by the instance lock, is the only changing state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings tests it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class OtpVerificationBindingImpl extends ActivityPhoneInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.process_progress, 3);
        sViewsWithIds.put(R.id.phone_layout, 4);
        // Slot 5 is cast to the rilixtech CountryCodePicker. R.id.phone at 6 and
        // R.id.password_input at 7 both become EditTexts.
        sViewsWithIds.put(R.id.ccp, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.password_input, 7);
        sViewsWithIds.put(R.id.sendOtp, 8);
        sViewsWithIds.put(R.id.resendOtp, 9);
        sViewsWithIds.put(R.id.verifyOtp, 10);
        sViewsWithIds.put(R.id.next_button, 11);
        sViewsWithIds.put(R.id.sign_up_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public OtpVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags to zero.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                // Locked so the read sees a value written by invalidateAll on another thread.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Requests a pass that ends in executeBindings clearing the flag.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private OtpVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // The parent takes slot 5 first and slot 10 last. Three TextViews (8, 9, 10) and two
        // ProgressBars (3, 12) share types, so a wrong slot would compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (com.rilixtech.widget.countrycodepicker.CountryCodePicker) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // The root slot is a ScrollView. Its tag is cleared before setRootTag attaches this
        // binding to root.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Resets the flags from all ones to 1 and asks for the first pass.
        invalidateAll();
    }
}
