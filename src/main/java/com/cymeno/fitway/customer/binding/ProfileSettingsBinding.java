/*
 * Holds the views of a profile settings screen for ProfileDetailBinding: a collapsing header
 * (banner, profile image, name, email, fitcoin box), a toolbar, a long list of menu rows, a social
 * media RecyclerView and a version text. The static table maps 131 view ids to array slots,
 * mapBindings fills a 132-slot array from the inflated tree, and the private constructor casts
 * each slot to its widget type for the parent. No expressions are bound, so the only runtime state
 * is the dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ProfileSettingsBinding extends ProfileDetailBinding  {

    /**
     * Both tables are static, built once when the class loads and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are bound, so each child view is reached only through
        // the id table below.
        sIncludes = null;
        // mapBindings stores each view whose id is listed here at the slot given as its value;
        // slot 0 is kept for the root, which it finds by its layout tag, so slots here start at 1
        // and must stay below the 132 passed to it.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are the header views: app bar, collapsing toolbar, a ConstraintLayout with
        // the id test, banner, two guidelines, profile image, name, email, and the fitcoin box
        // with its text.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.profile_banner, 4);
        sViewsWithIds.put(R.id.guideline_for_profile_base, 5);
        sViewsWithIds.put(R.id.guideline_half_profile_view, 6);
        sViewsWithIds.put(R.id.profile_img, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.user_email, 9);
        sViewsWithIds.put(R.id.fitcoin_layout, 10);
        sViewsWithIds.put(R.id.fitcoin, 11);
        // Slots 12 to 15 are the toolbar, its content box, a second CircleImageView and a name
        // text, kept apart from the header's own image and name at 7 and 8.
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_content, 13);
        sViewsWithIds.put(R.id.profile_toolbar, 14);
        sViewsWithIds.put(R.id.name_toolbar, 15);
        // Menu rows take consecutive slots: a row made of option box, icon and text takes three,
        // and slots 16 to 30 are five such rows for calendar, package, timings, wallet and
        // account.
        sViewsWithIds.put(R.id.calendar_option, 16);
        sViewsWithIds.put(R.id.calendar_icon, 17);
        sViewsWithIds.put(R.id.calendar_text, 18);
        sViewsWithIds.put(R.id.package_option, 19);
        sViewsWithIds.put(R.id.package_icon, 20);
        sViewsWithIds.put(R.id.package_text, 21);
        sViewsWithIds.put(R.id.timings_option, 22);
        sViewsWithIds.put(R.id.timings_icon, 23);
        sViewsWithIds.put(R.id.timings_text, 24);
        sViewsWithIds.put(R.id.wallet_option, 25);
        sViewsWithIds.put(R.id.wallet_icon, 26);
        sViewsWithIds.put(R.id.wallet_text, 27);
        sViewsWithIds.put(R.id.account_option, 28);
        sViewsWithIds.put(R.id.account_icon, 29);
        sViewsWithIds.put(R.id.account_text, 30);
        // account_section at 31 is a LinearLayout, as is records_section at 108, and each is
        // passed on as one view rather than as part of a row.
        sViewsWithIds.put(R.id.account_section, 31);
        // Slots 32 to 81 are ten five-slot rows that add a _next ImageView and a _divider View:
        // qr, referal, profile, address, fitcoin, kyc, face_recognition, change_password,
        // change_goal and logout; for qr that gives 32 box, 33 icon, 34 text, 35 next, 36 divider.
        sViewsWithIds.put(R.id.qr_option, 32);
        sViewsWithIds.put(R.id.qr_icon, 33);
        sViewsWithIds.put(R.id.qr_text, 34);
        sViewsWithIds.put(R.id.qr_next, 35);
        sViewsWithIds.put(R.id.qr_divider, 36);
        sViewsWithIds.put(R.id.referal_option, 37);
        sViewsWithIds.put(R.id.referal_icon, 38);
        sViewsWithIds.put(R.id.referal_text, 39);
        sViewsWithIds.put(R.id.referal_next, 40);
        sViewsWithIds.put(R.id.referal_divider, 41);
        sViewsWithIds.put(R.id.profile_option, 42);
        sViewsWithIds.put(R.id.profile_icon, 43);
        sViewsWithIds.put(R.id.profile_text, 44);
        sViewsWithIds.put(R.id.profile_next, 45);
        sViewsWithIds.put(R.id.profile_divider, 46);
        sViewsWithIds.put(R.id.address_option, 47);
        sViewsWithIds.put(R.id.address_icon, 48);
        sViewsWithIds.put(R.id.address_text, 49);
        sViewsWithIds.put(R.id.address_next, 50);
        sViewsWithIds.put(R.id.address_divider, 51);
        // fitcoin_option at 52 is a menu row box, separate from the header's fitcoin_layout at 10
        // and its fitcoin text at 11.
        sViewsWithIds.put(R.id.fitcoin_option, 52);
        sViewsWithIds.put(R.id.fitcoin_icon, 53);
        sViewsWithIds.put(R.id.fitcoin_text, 54);
        sViewsWithIds.put(R.id.fitcoin_next, 55);
        sViewsWithIds.put(R.id.fitcoin_divider, 56);
        sViewsWithIds.put(R.id.kyc_option, 57);
        sViewsWithIds.put(R.id.kyc_icon, 58);
        sViewsWithIds.put(R.id.kyc_text, 59);
        sViewsWithIds.put(R.id.kyc_next, 60);
        sViewsWithIds.put(R.id.kyc_divider, 61);
        // face_recognition at 62 has no _option suffix but is still the ConstraintLayout box of
        // its row, followed by icon 63, text 64, next 65 and divider 66.
        sViewsWithIds.put(R.id.face_recognition, 62);
        sViewsWithIds.put(R.id.face_recognition_icon, 63);
        sViewsWithIds.put(R.id.face_recognition_text, 64);
        sViewsWithIds.put(R.id.face_recognition_next, 65);
        sViewsWithIds.put(R.id.face_recognition_divider, 66);
        sViewsWithIds.put(R.id.change_password_option, 67);
        sViewsWithIds.put(R.id.change_password_icon, 68);
        sViewsWithIds.put(R.id.change_password_text, 69);
        sViewsWithIds.put(R.id.change_password_next, 70);
        sViewsWithIds.put(R.id.change_password_divider, 71);
        sViewsWithIds.put(R.id.change_goal_option, 72);
        sViewsWithIds.put(R.id.change_goal_icon, 73);
        sViewsWithIds.put(R.id.change_goal_text, 74);
        sViewsWithIds.put(R.id.change_goal_next, 75);
        sViewsWithIds.put(R.id.change_goal_divider, 76);
        sViewsWithIds.put(R.id.logout_option, 77);
        sViewsWithIds.put(R.id.logout_icon, 78);
        sViewsWithIds.put(R.id.logout_text, 79);
        sViewsWithIds.put(R.id.logout_next, 80);
        sViewsWithIds.put(R.id.logout_divider, 81);
        // Slots 82 to 102 return to three-slot rows: club, store, hr_zone, manage_device,
        // language, notification and records.
        sViewsWithIds.put(R.id.club_option, 82);
        sViewsWithIds.put(R.id.club_icon, 83);
        sViewsWithIds.put(R.id.club_text, 84);
        sViewsWithIds.put(R.id.store_option, 85);
        sViewsWithIds.put(R.id.store_icon, 86);
        sViewsWithIds.put(R.id.store_text, 87);
        sViewsWithIds.put(R.id.hr_zone_option, 88);
        sViewsWithIds.put(R.id.hr_zone_icon, 89);
        sViewsWithIds.put(R.id.hr_zone_text, 90);
        sViewsWithIds.put(R.id.manage_device_option, 91);
        sViewsWithIds.put(R.id.manage_device_icon, 92);
        sViewsWithIds.put(R.id.manage_device_text, 93);
        // The language row mixes prefixes: its box is language_option at 94 while its icon and
        // text are lang_icon at 95 and lang_text at 96.
        sViewsWithIds.put(R.id.language_option, 94);
        sViewsWithIds.put(R.id.lang_icon, 95);
        sViewsWithIds.put(R.id.lang_text, 96);
        sViewsWithIds.put(R.id.notification_option, 97);
        sViewsWithIds.put(R.id.notification_icon, 98);
        sViewsWithIds.put(R.id.notification_text, 99);
        sViewsWithIds.put(R.id.records_option, 100);
        sViewsWithIds.put(R.id.records_icon, 101);
        sViewsWithIds.put(R.id.records_text, 102);
        // change_workout_preference, 103 to 107, is another five-slot row, and records_section
        // follows at 108.
        sViewsWithIds.put(R.id.change_workout_preference_option, 103);
        sViewsWithIds.put(R.id.change_workout_preference_icon, 104);
        sViewsWithIds.put(R.id.change_workout_preference_text, 105);
        sViewsWithIds.put(R.id.change_workout_preference_next, 106);
        sViewsWithIds.put(R.id.change_workout_preference_divider, 107);
        sViewsWithIds.put(R.id.records_section, 108);
        // Attendance, booking and invoice, 109 to 123, are five-slot rows; fitness_test and
        // on_demand, 124 to 129, are three-slot rows.
        sViewsWithIds.put(R.id.attendance_option, 109);
        sViewsWithIds.put(R.id.attendance_icon, 110);
        sViewsWithIds.put(R.id.attendance_text, 111);
        sViewsWithIds.put(R.id.attendance_next, 112);
        sViewsWithIds.put(R.id.attendance_divider, 113);
        sViewsWithIds.put(R.id.booking_option, 114);
        sViewsWithIds.put(R.id.booking_icon, 115);
        sViewsWithIds.put(R.id.booking_text, 116);
        sViewsWithIds.put(R.id.booking_next, 117);
        sViewsWithIds.put(R.id.booking_divider, 118);
        sViewsWithIds.put(R.id.invoice_option, 119);
        sViewsWithIds.put(R.id.invoice_icon, 120);
        sViewsWithIds.put(R.id.invoice_text, 121);
        sViewsWithIds.put(R.id.invoice_next, 122);
        sViewsWithIds.put(R.id.invoice_divider, 123);
        sViewsWithIds.put(R.id.fitness_test_option, 124);
        sViewsWithIds.put(R.id.fitness_test_icon, 125);
        sViewsWithIds.put(R.id.fitness_test_text, 126);
        sViewsWithIds.put(R.id.on_demand_option, 127);
        sViewsWithIds.put(R.id.on_demand_icon, 128);
        sViewsWithIds.put(R.id.on_demand_text, 129);
        // The last slots, 130 and 131, are the social media RecyclerView and the version text, so
        // the highest slot is 131 and the array needs 132 entries.
        sViewsWithIds.put(R.id.rvSocialMedia, 130);
        sViewsWithIds.put(R.id.version, 131);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 132 here must be one more than the highest slot in the table: the root plus 131 id'd
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 132, sIncludes, sViewsWithIds));
    }
    private ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in alphabetical order of view id, not slot order: the first five are
        // account_icon 29, account_option 28, account_section 31, account_text 30 and
        // address_divider 51. A swapped slot here still compiles, but it throws ClassCastException
        // at inflation when the two widget types differ, and when they match it hands the parent
        // the wrong view without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[113]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[109]
            , (android.widget.TextView) bindings[111]
            , (android.view.View) bindings[118]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.ImageView) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (android.widget.TextView) bindings[116]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[76]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.view.View) bindings[71]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[107]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (android.widget.TextView) bindings[105]
            , (android.widget.ImageView) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.TextView) bindings[84]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.view.View) bindings[66]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[56]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[125]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[124]
            , (android.widget.TextView) bindings[126]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.TextView) bindings[90]
            , (android.view.View) bindings[123]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.ImageView) bindings[122]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[119]
            , (android.widget.TextView) bindings[121]
            , (android.view.View) bindings[61]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
            , (android.view.View) bindings[81]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.ImageView) bindings[128]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[127]
            , (android.widget.TextView) bindings[129]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.cymeno.fitway.customer.utils.CurveView) bindings[4]
            , (android.view.View) bindings[46]
            , (android.widget.ImageView) bindings[43]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.view.View) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.TextView) bindings[102]
            , (android.view.View) bindings[41]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[130]
            , (android.widget.ImageView) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.TextView) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[131]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[27]);
        // Slot 0 holds the CoordinatorLayout root, kept in this class's own field rather than
        // passed to the parent.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root that let mapBindings place it in slot 0, so the tag
        // does not stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 1 here and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this binding because invalidateAll may be called on any thread while
        // executeBindings clears the same flag.
        synchronized(this) {
                // One bit is enough, since the layout has no variables or observables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any flag bit is set; with no child bindings to check, the
        // flag alone decides.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, so no change can make a rebind needed.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag: with no bound expressions there is no view to update, so a
            // rebind costs just this lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
