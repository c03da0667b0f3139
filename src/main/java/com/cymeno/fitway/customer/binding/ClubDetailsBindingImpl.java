/*
 * Exposes the club details screen's toolbar, header views, tab strip, pager and floating button as
 * typed fields of AbstractTabsBinding. The public constructor gathers eight views with ids plus
 * the root into a nine-slot array. The private constructor casts those slots in the superclass
 * parameter order. Because nothing is bound, the binding pass only clears mDirtyFlags.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClubDetailsBindingImpl extends AbstractTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root ConstraintLayout. Changing an id's slot here needs the matching
     * cast below and the count of 9 to change too.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.club_icon, 2);
        sViewsWithIds.put(R.id.club_name, 3);
        sViewsWithIds.put(R.id.invoice, 4);
        sViewsWithIds.put(R.id.rating, 5);
        sViewsWithIds.put(R.id.sliding_tabs, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.floating_btn, 8);
    }

    public ClubDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the array length, one more than the highest slot, 8, which holds floating_btn.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    // Nothing to bind; just clear the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the other methods write under, which also keeps the
        // 64-bit long from being read while half-written.
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
            
            return false;
        }
    }
    
    // Mark all bindings dirty and request a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
    

    private ClubDetailsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // bindings[2], club_icon, is cast to CircleImageView and passed first. viewpager from slot
        // 7 comes last, as the superclass parameters require.
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (TextView) bindings[3], (FloatingActionButton) bindings[8], (ImageView) bindings[4], (TextView) bindings[5], (TabLayout) bindings[6], (Toolbar) bindings[1], (ViewPager) bindings[7]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the empty pass once the root is tagged.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
