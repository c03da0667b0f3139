/*
 * Binds the profile screen layout, a collapsing header above a column of tappable option rows, to
 * the view fields declared by DashboardBinding. The constructor finds all 94 views by id with
 * mapBindings and passes them up, then schedules one binding pass. The layout has no variables or
 * expressions, so that pass only clears mDirtyFlags and setVariable discards whatever it is given.
 * Any text or image on this screen therefore has to be written to the exposed views by other code.
 * Adding a view means a new id entry, a larger array size and a cast placed at the matching
 * superclass parameter.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ProfileBinding extends DashboardBinding {

    /**
     * There are no included layouts, so every view comes from this layout's own hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 form the collapsing header, 14 to 93 hold sixteen option rows and 94 holds the
     * version text. Slot 0, the root, has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        // Slot 3 is cast to ConstraintLayout in the constructor, so the view with id test must
        // stay a ConstraintLayout or construction throws ClassCastException.
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.profile_banner, 4);
        sViewsWithIds.put(R.id.guideline_for_profile_base, 5);
        sViewsWithIds.put(R.id.guideline_half_profile_view, 6);
        // profile_img here and profile_toolbar at slot 12 are both cast to CircleImageView.
        sViewsWithIds.put(R.id.profile_img, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.user_email, 9);
        // Slots 10 to 13 make up the toolbar row: the Toolbar, its content ConstraintLayout, a
        // small profile image and a name text.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbar_content, 11);
        sViewsWithIds.put(R.id.profile_toolbar, 12);
        sViewsWithIds.put(R.id.name_toolbar, 13);
        // Every option row takes five consecutive slots in the same order: container, icon, text,
        // next arrow, divider. Example: the qr row is 14 to 18 and the logout row 89 to 93; a row
        // appended after logout would take 94 to 98 and push version to 99.
        sViewsWithIds.put(R.id.qr_option, 14);
        sViewsWithIds.put(R.id.qr_icon, 15);
        sViewsWithIds.put(R.id.qr_text, 16);
        sViewsWithIds.put(R.id.qr_next, 17);
        sViewsWithIds.put(R.id.qr_divider, 18);
        sViewsWithIds.put(R.id.profile_option, 19);
        sViewsWithIds.put(R.id.profile_icon, 20);
        sViewsWithIds.put(R.id.profile_text, 21);
        sViewsWithIds.put(R.id.profile_next, 22);
        sViewsWithIds.put(R.id.profile_divider, 23);
        sViewsWithIds.put(R.id.face_recognition, 24);
        sViewsWithIds.put(R.id.face_recognition_icon, 25);
        sViewsWithIds.put(R.id.face_recognition_text, 26);
        sViewsWithIds.put(R.id.face_recognition_next, 27);
        sViewsWithIds.put(R.id.face_recognition_divider, 28);
        sViewsWithIds.put(R.id.change_password_option, 29);
        sViewsWithIds.put(R.id.change_password_icon, 30);
        sViewsWithIds.put(R.id.change_password_text, 31);
        sViewsWithIds.put(R.id.change_password_next, 32);
        sViewsWithIds.put(R.id.change_password_divider, 33);
        sViewsWithIds.put(R.id.club_option, 34);
        sViewsWithIds.put(R.id.club_icon, 35);
        sViewsWithIds.put(R.id.club_text, 36);
        sViewsWithIds.put(R.id.club_next, 37);
        sViewsWithIds.put(R.id.club_divider, 38);
        sViewsWithIds.put(R.id.change_goal_option, 39);
        sViewsWithIds.put(R.id.change_goal_icon, 40);
        sViewsWithIds.put(R.id.change_goal_text, 41);
        sViewsWithIds.put(R.id.change_goal_next, 42);
        sViewsWithIds.put(R.id.change_goal_divider, 43);
        sViewsWithIds.put(R.id.change_workout_preference_option, 44);
        sViewsWithIds.put(R.id.change_workout_preference_icon, 45);
        sViewsWithIds.put(R.id.change_workout_preference_text, 46);
        sViewsWithIds.put(R.id.change_workout_preference_next, 47);
        sViewsWithIds.put(R.id.change_workout_preference_divider, 48);
        sViewsWithIds.put(R.id.manage_device_option, 49);
        sViewsWithIds.put(R.id.manage_device_icon, 50);
        sViewsWithIds.put(R.id.manage_device_text, 51);
        sViewsWithIds.put(R.id.manage_device_next, 52);
        sViewsWithIds.put(R.id.manage_device_divider, 53);
        sViewsWithIds.put(R.id.hr_zone_option, 54);
        sViewsWithIds.put(R.id.hr_zone_icon, 55);
        sViewsWithIds.put(R.id.hr_zone_text, 56);
        sViewsWithIds.put(R.id.hr_zone_next, 57);
        sViewsWithIds.put(R.id.hr_zone_divider, 58);
        sViewsWithIds.put(R.id.language_option, 59);
        sViewsWithIds.put(R.id.lang_icon, 60);
        sViewsWithIds.put(R.id.lang_text, 61);
        sViewsWithIds.put(R.id.lang_next, 62);
        sViewsWithIds.put(R.id.lang_divider, 63);
        sViewsWithIds.put(R.id.attendance_option, 64);
        sViewsWithIds.put(R.id.attendance_icon, 65);
        sViewsWithIds.put(R.id.attendance_text, 66);
        sViewsWithIds.put(R.id.attendance_next, 67);
        sViewsWithIds.put(R.id.attendance_divider, 68);
        sViewsWithIds.put(R.id.booking_option, 69);
        sViewsWithIds.put(R.id.booking_icon, 70);
        sViewsWithIds.put(R.id.booking_text, 71);
        sViewsWithIds.put(R.id.booking_next, 72);
        sViewsWithIds.put(R.id.booking_divider, 73);
        sViewsWithIds.put(R.id.invoice_option, 74);
        sViewsWithIds.put(R.id.invoice_icon, 75);
        sViewsWithIds.put(R.id.invoice_text, 76);
        sViewsWithIds.put(R.id.invoice_next, 77);
        sViewsWithIds.put(R.id.invoice_divider, 78);
        sViewsWithIds.put(R.id.address_option, 79);
        sViewsWithIds.put(R.id.address_icon, 80);
        sViewsWithIds.put(R.id.address_text, 81);
        sViewsWithIds.put(R.id.address_next, 82);
        sViewsWithIds.put(R.id.address_divider, 83);
        sViewsWithIds.put(R.id.kyc_option, 84);
        sViewsWithIds.put(R.id.kyc_icon, 85);
        sViewsWithIds.put(R.id.kyc_text, 86);
        sViewsWithIds.put(R.id.kyc_next, 87);
        sViewsWithIds.put(R.id.kyc_divider, 88);
        sViewsWithIds.put(R.id.logout_option, 89);
        sViewsWithIds.put(R.id.logout_icon, 90);
        sViewsWithIds.put(R.id.logout_text, 91);
        sViewsWithIds.put(R.id.logout_next, 92);
        sViewsWithIds.put(R.id.logout_divider, 93);
        // The version text is the highest slot, which fixes the array size of 95 used below.
        sViewsWithIds.put(R.id.version, 94);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 95 is the highest slot, 94, plus one; the size must exceed every slot listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in alphabetical order of the view ids, not in slot order, and each
        // must line up with the DashboardBinding parameter in that position. Example:
        // address_divider (83) comes first and version (94) last, and lang_text (61) precedes
        // language_option (59) because "lang_" sorts before "langu".
        super(bindingComponent, root, 0
            , (android.view.View) bindings[83]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[68]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[73]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.view.View) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[58]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[78]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[76]
            , (android.view.View) bindings[88]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.view.View) bindings[63]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.view.View) bindings[93]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (android.widget.TextView) bindings[91]
            , (android.view.View) bindings[53]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[13]
            , (com.cymeno.fitway.customer.utils.CurveView) bindings[4]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[94]
        );
        // Only the root is reached by slot index; every other view was found by id, so only the
        // root's tag is reset.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass, which here does nothing but clear the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings does not look at which bits are
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; nothing here writes to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled and discards the value, since the layout has no variable to
        // store it in.
        return true;
    }
}
