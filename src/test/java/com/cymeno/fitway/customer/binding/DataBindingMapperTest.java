package com.cymeno.fitway.customer.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Bound layouts inflate through DataBindingUtil into the binding class the app's mapper names. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    /** Every view field of the binding, up to ViewDataBinding, holds a view. */
    private static void assertAllBound(ViewDataBinding binding) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())
                        || !(View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                    continue;
                }
                f.setAccessible(true);
                assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
            }
        }
    }

    @Test
    public void boundLayoutsInflateIntoTheirBindingClasses() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup parent = new FrameLayout(activity);

        // An activity screen, set as the content view the way the activities do.
        AddAddressBinding address = DataBindingUtil.setContentView(activity, R.layout.activity_add_address);
        assertEquals(AddAddressBinding2.class, address.getClass());
        assertAllBound(address);
        assertEquals(R.id.toolbar, address.toolbar.getId());
        assertEquals(R.id.pincode, address.pinCode.getId());

        // A fragment screen, inflated into its container.
        LoginBinding login = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_login, parent, false);
        assertEquals(LoginBinding2.class, login.getClass());
        assertAllBound(login);

        // A list row.
        SavedDeviceItemBinding row = DataBindingUtil.inflate(inflater, R.layout.item_saved_device, parent, false);
        assertEquals(DeviceItemBinding.class, row.getClass());
        assertAllBound(row);

        // A screen with an included bound layout: the include gets its own binding.
        ChallengesBinding challenges = DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, parent, false);
        assertEquals(LeaderBoardFragmentBinding.class, challenges.getClass());
        assertAllBound(challenges);
        assertEquals(VersusRankBinding.class, challenges.includedToolbar.getClass());
        assertAllBound(challenges.includedToolbar);
        assertSame(challenges.contentLayout, challenges.includedToolbar.getRoot().getParent());
        assertTrue(challenges.hasPendingBindings());
        challenges.executePendingBindings();
        assertTrue(!challenges.hasPendingBindings());
    }
}
