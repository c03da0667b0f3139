/*
 * Binds one Exercise to a list row, writing its title, its rank label and its rounded weight
 * followed by " Cal" into three text views. bindEntry and the change callbacks (onFieldChange,
 * then setFieldDirty) set bits in a shared long mask, and invalidateAll sets an all-views bit.
 * executeBindings later takes and clears that mask and rewrites only the views whose bits are set.
 * Every mask access happens inside synchronized (this), so changes from other threads are not lost
 * between a snapshot and the clear.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class AchievementItemBinding extends LeaderBoardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each plain layout view id to its slot in the array that mapBindings returns. The
        // root and slots 1 to 3 are located by their binding tags instead, so the size 7 passed
        // below must stay above the highest index, 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 4);
        sViewsWithIds.put(R.id.trophy, 5);
        sViewsWithIds.put(R.id.under_line, 6);
    }

    /**
     * Pending-change bits, as the masks in executeBindings use them: 0x1 means the entry was
     * replaced or its field id 0 fired, 0x2 the title, 0x4 the weight, 0x8 the rank label, and
     * 0x10 everything. The field starts with all bits set until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public AchievementItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AchievementItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the entry that bindEntry registers.
        // Arguments follow the parent constructor's parameter order, not array order, so
        // bindings[2] becomes rankText and bindings[1] becomes nameText.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views, so the tags no longer carry
        // binding markers once the views are held in fields.
        this.rankText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        // This must run last so that the first executeBindings pass writes all three texts.
        invalidateAll();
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
            // bit 0x10 marks every binding for refresh
            mDirtyFlags = 16;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; a change from any other slot triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return setFieldDirty((com.cymeno.fitway.customer.model.Exercise) object, fieldId);
        }
        return false;
    }

    /**
     * Turns an Exercise property id into its dirty bit, for example field id 16 into 0x4. Any
     * other id returns false, and no rebind is requested.
     */
    private boolean setFieldDirty(com.cymeno.fitway.customer.model.Exercise OldField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindEntry(@Nullable com.cymeno.fitway.customer.model.Exercise Entry) {
        // Moves the change listener from the previous entry to this one before storing it, so
        // setFieldDirty only ever hears from the current entry.
        updateRegistration(0, Entry);
        this.entry = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the mask and zeroes it in one locked step, so a change that arrives while the
            // views are being written sets a bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int oldValueInt = 0;
        java.lang.String rankTextEntryWeightRoundedCal = null;
        java.lang.String stringLeaderBoardRank = null;
        java.lang.String entryTitle = null;
        com.cymeno.fitway.customer.model.Exercise entry = this.entry;

        // If only the weight changed, the flags are 0x4, so 0x13 and 0x19 fail and only the 0x15
        // block runs. As a result, only rankText is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x13L) != 0 && entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }

                if ((dirtyFlags & 0x19L) != 0 && entry != null) {
                    stringLeaderBoardRank = entry.getRankLabel();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                // With a null entry the count stays 0, so the row shows "0 Cal", and the title and
                // rank label are set to null.
                if (entry != null) {
                    // read entry.weightRounded
                    oldValueInt = entry.getWeightRounded();
                }

                // read (entry.weightRounded) + (" Cal")
                rankTextEntryWeightRoundedCal = (oldValueInt) + (" Cal");
        }
        // rankText receives the calorie string and scoreText receives the rank label, despite
        // their names.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, rankTextEntryWeightRoundedCal);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, entryTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, stringLeaderBoardRank);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; the entry arrives only through bindEntry.
        return false;
    }
}
