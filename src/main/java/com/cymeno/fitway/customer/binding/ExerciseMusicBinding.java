/*
 * Gives typed access to the single RecyclerView of the guided workouts page and inflates its
 * layout through the data binding library.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

/**
 * Base binding of the guided-run music page of the exercise screen: one list of guided workouts.
 */
public abstract class ExerciseMusicBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recycler;

    protected ExerciseMusicBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }

    /**
     * Uses the default binding component; when root is non-null and attachToRoot is false, root
     * only supplies layout parameters.
     */
    public static ExerciseMusicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_music, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
