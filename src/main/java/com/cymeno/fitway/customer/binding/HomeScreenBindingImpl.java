/*
 * Wires the home screen layout's toolbar, back button, header, scroll view, auto-scrolling pager
 * card and list to AbstractHomeBinding fields. The public constructor collects seven views with
 * ids and the root LinearLayout into an eight-slot array. The private constructor casts them in
 * the superclass parameter order. The binding pass has nothing to set, so it only clears
 * mDirtyFlags.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager;
import com.cymeno.fitway.mycfitness.R;

public class HomeScreenBindingImpl extends AbstractHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot, with slot 0 left for the root. viewPager2 lands in slot 6 and is
     * cast to the app's AutoScrollViewPager.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.toolbarHeader, 3);
        sViewsWithIds.put(R.id.nested_Scroll_view, 4);
        sViewsWithIds.put(R.id.viewPagerCardView, 5);
        sViewsWithIds.put(R.id.viewPager2, 6);
        sViewsWithIds.put(R.id.listRecyclr, 7);
    }

    public HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot, 7, which holds listRecyclr.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            // A nonzero value, whether -1 or the 1 set by invalidateAll, means a pass is still
            // due. executeBindings clears it.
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
    

    private HomeScreenBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // bindings[2], the back ImageView, is passed first. The CardView from slot 5 is passed
        // last, as the superclass parameters require.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[7], (NestedScrollView) bindings[4], (Toolbar) bindings[1], (TextView) bindings[3], (AutoScrollViewPager) bindings[6], (CardView) bindings[5]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so the requested pass belongs to a binding already attached to
        // its root view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id without storing anything.
        return true;
    }
}
