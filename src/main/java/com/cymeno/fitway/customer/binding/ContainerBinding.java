/*
 * Holds a single FrameLayout, container, as a final field that a subclass supplies after
 * ViewDataBinding is initialised with the binding component, root and local field count.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
