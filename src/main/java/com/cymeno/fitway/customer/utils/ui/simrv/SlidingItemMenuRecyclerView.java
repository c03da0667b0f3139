package com.cymeno.fitway.customer.utils.ui.simrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows can slide open an item menu. The history screens declare it in their
 * layouts and use it as a vertical list.
 */
public class SlidingItemMenuRecyclerView extends RecyclerView {

    public SlidingItemMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlidingItemMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
