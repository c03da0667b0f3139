/*
 * Holds final, typed references to the eight views of the chat room layout, so callers reach them
 * without findViewById. A subclass finds the views and hands them to the protected constructor
 * once; the fields never change after that, and this class binds no data itself and offers no
 * inflate method.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the chat room screen (activity_chat): toolbar with the room name, message list and input row.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout addBtn;

  @NonNull
  public final android.widget.ImageView attachment;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.ImageView fabImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarText;

  /**
   * The views must arrive in exactly this parameter order; swapping two of the same type, such as
   * attachment and back, would still compile but would wire the wrong widget to each field.
   */
  protected ChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout addBtn
      , android.widget.ImageView attachment
      , android.widget.ImageView back
      , android.widget.EditText editText
      , android.widget.ImageView fabImg
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.appcompat.widget.Toolbar toolbar
      , android.widget.TextView toolbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.attachment = attachment;
    this.back = back;
    this.editText = editText;
    this.fabImg = fabImg;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }
}
