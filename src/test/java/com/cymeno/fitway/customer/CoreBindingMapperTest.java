/*
 * Walks every layout resource and asks the generated DataBinderMapperImpl for its tag of the form
 * layout/<name>_0. Each mapped layout is inflated through DataBindingUtil, and failures are
 * collected as text so one assertion lists them all.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app's binder mapper knows inflates through DataBindingUtil into its binding. */
@RunWith(RobolectricTestRunner.class)
public class CoreBindingMapperTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> broken = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            // The mapper returns 0 for tags it does not know, so layouts without data binding are
            // skipped.
            int id = mapper.getLayoutId("layout/" + field.getName() + "_0");
            if (id == 0) continue;
            mapped++;
            try {
                // An activity's inflater, as the screens use: layouts holding a <fragment> (the maps) need one.
                androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
                LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                if (binding == null || binding.getRoot() == null) broken.add(field.getName() + ": no binding");
            } catch (Throwable e) {
                broken.add(field.getName() + ": " + e);
            }
        }
        // The count pins the mapper's size, so adding or removing a data-binding layout changes
        // this number.
        assertEquals(172, mapped);
        assertEquals("[]", broken.toString());
    }
}
