/*
 * Binds the profile editing form, a scroll view holding name, phone, date of birth, weight, height
 * and gender inputs plus avatar and progress views, to the fields of EditProfileBinding2. Views
 * are located once through the static slot table, cast, and passed up in the superclass's
 * parameter order. Afterwards a one-bit dirty flag only records whether a rebind was requested,
 * since executeBindings clears it without touching any view.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class EditProfileBinding3 extends EditProfileBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final ScrollView scrollRoot;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    viewIds = new SparseIntArray();
    // Slots run 1 to 23 in this order and must match the indices read in the private constructor;
    // slot 0 belongs to the ScrollView root.
    viewIds.put(R.id.parent, 1);
    viewIds.put(R.id.toolbar, 2);
    viewIds.put(R.id.process_progress, 3);
    viewIds.put(R.id.nested_parent, 4);
    viewIds.put(R.id.add_profile, 5);
    viewIds.put(R.id.profile_progress, 6);
    viewIds.put(R.id.change_profile, 7);
    viewIds.put(R.id.name_card_view, 8);
    viewIds.put(R.id.name_input, 9);
    viewIds.put(R.id.phone_card_view, 10);
    viewIds.put(R.id.phone_input, 11);
    viewIds.put(R.id.birthday_card_view, 12);
    viewIds.put(R.id.date_of_birth_input, 13);
    viewIds.put(R.id.weight_card_view, 14);
    viewIds.put(R.id.weight_input, 15);
    viewIds.put(R.id.height_card_view, 16);
    viewIds.put(R.id.height_input, 17);
    viewIds.put(R.id.gender_text, 18);
    viewIds.put(R.id.gender_male, 19);
    viewIds.put(R.id.gender_female, 20);
    viewIds.put(R.id.bottom_button_barrier, 21);
    viewIds.put(R.id.update_email, 22);
    viewIds.put(R.id.next_button, 23);
  }

  public EditProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 24 sizes the array for the 23 ids above plus the root.
    this(bindingComponent, root, EditProfileBinding2.mapBindings(bindingComponent, root, 24, includes, viewIds));
  }

  private EditProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index is cast to the type the superclass expects, so a layout view of a different class
    // fails here with ClassCastException; for example R.id.name_input in slot 9 is the twelfth
    // view argument and must be an EditText, while phone_input in slot 11 is taken as a TextView.
    super(bindingComponent, root,
        // 0
        0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (androidx.constraintlayout.widget.Barrier) bindings[21]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[22]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    // The root comes from slot 0 and its tag is set to null; setRootTag then attaches this binding
    // to the root view.
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
