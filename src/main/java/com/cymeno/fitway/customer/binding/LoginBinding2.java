/*
 * Two-way binds the login form to a LoginViewModel held in the parent's mViewModel. setViewModel
 * registers the model in observed slot 0 and marks it dirty. Property notifications from the model
 * arrive in onFieldChange and set one dirty bit per property, and executeBindings then reads email
 * and password from the model and writes them into the two inputs. In the other direction, the
 * inverse listeners, attached once per full invalidation, copy typed text back into the model.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.cymeno.fitway.customer.login.LoginViewModel;
import com.cymeno.fitway.mycfitness.R;

public class LoginBinding2 extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ScrollView rootScroll;
    /**
     * Runs after the user edits the email field: it reads the field's current text and stores it
     * through setEmail. If no view model is set yet, the text is dropped and nothing is written.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputEmail = TextViewBindingAdapter.getTextString(emailInput);
            LoginViewModel viewModel = LoginBinding2.this.mViewModel;
            if (viewModel != null) {
                viewModel.setEmail(emailInputEmail);
            }
        }
    };
    /**
     * Works like emailListener, but for the password field and through setPassword.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputPassword = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = LoginBinding2.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(passwordInputPassword);
            }
        }
    };
    /**
     * Bit meanings are 0x1 for a replaced view model or field id 0, 0x2 for email (field id 5),
     * 0x4 for password (field id 18), and 0x8 for a full invalidation, which also installs the
     * text watchers. The value -1 sets all of them for the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 and 2, the email and password inputs, have no id entry here. They are filled
        // from the views' tags, which the constructor then clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.parent, 3);
        viewIdMap.put(R.id.header_image, 4);
        viewIdMap.put(R.id.header_label, 5);
        viewIdMap.put(R.id.password_input_confirm, 6);
        viewIdMap.put(R.id.showPassword, 7);
        viewIdMap.put(R.id.action_button, 8);
        viewIdMap.put(R.id.forgot_pass, 9);
    }

    public LoginBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private LoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setViewModel fills through
        // updateRegistration(0, ...). The remaining arguments are slots given in the parent's
        // parameter order.
        super(bindingComponent, root, 1
                , (CircularProgressButton) bindings[8]
                , (EditText) bindings[1]
                , (TextView) bindings[9]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (EditText) bindings[2]
                , (EditText) bindings[6]
                , (ImageView) bindings[7]
        );
        this.emailInput.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.passwordInput.setTag(null);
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
            // Only bit 0x8 is set. Because 0x8 is part of both masks 0xb and 0xd, the next pass
            // installs the watchers and also rereads email and password.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, which is the view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps the model's property id to a dirty bit and returns true so a rebind is scheduled. Any
     * other id returns false and leaves the flags unchanged. For example, a notification with id
     * 18 sets 0x4, so the next pass writes only the password.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Moves the observer from any previous model to this one before storing it, so
        // notifications from the old model stop arriving; passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 falls in both masks 0xb and 0xd, so the next pass rereads and writes both
            // fields but does not add the watchers again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelEmail = null;
        String viewModelPassword = null;
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;

        // 0xf covers all four bits, so when no bit is set no getter is called.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8|0x2|0x1, so the email is read after a full invalidation, a model change
            // or an email notification. A null model leaves viewModelEmail null, and the field is
            // then set to null.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            // 0xd is 0x8|0x4|0x1 and applies the same rule to the password.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        // Watchers are added only on a full invalidation, so setting a new view model does not
        // stack further watchers. The listeners read mViewModel at the moment of each change, so
        // they still follow the new model.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
