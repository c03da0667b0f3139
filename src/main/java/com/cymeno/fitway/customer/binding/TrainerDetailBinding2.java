/*
 * Binds a trainer profile screen to the fields of TrainerVideoBinding: an ExoPlayer PlayerView
 * with a slanted overlay, trainer photo, name, language, fitness level, specialities list,
 * description, a progress bar, and book, chat and share buttons. Views are found by the ids
 * registered below, cast, and handed to the superclass. After that only a dirty flag remains, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymeno.fitway.mycfitness.R;

public class TrainerDetailBinding2 extends TrainerVideoBinding {
  private static final TrainerVideoBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static  {
    includes = null;
    viewIds = new SparseIntArray();
    // Slots 1 to 13 follow this list; slot 0 is the ConstraintLayout root.
    viewIds.put(R.id.videoView, 1);
    viewIds.put(R.id.slantView, 2);
    viewIds.put(R.id.trainerImage, 3);
    viewIds.put(R.id.half_space_guideline, 4);
    viewIds.put(R.id.name, 5);
    viewIds.put(R.id.language, 6);
    viewIds.put(R.id.fitnesslvl, 7);
    viewIds.put(R.id.specRecycler, 8);
    viewIds.put(R.id.activeProgress, 9);
    viewIds.put(R.id.desc, 10);
    viewIds.put(R.id.book_trainer, 11);
    viewIds.put(R.id.chat_trainer, 12);
    viewIds.put(R.id.share, 13);
  }

  public TrainerDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 sizes the array for the 13 ids plus the root.
    this(bindingComponent, root, TrainerVideoBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
  }

  private TrainerDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass's parameter types: slot 2 (slantView) must be a TrainerVideo and
    // slot 1 a PlayerView, or construction throws ClassCastException. The two
    // ExtendedFloatingActionButtons are separated only by order, with slot 11 (book_trainer)
    // passed before slot 12 (chat_trainer).
    super(bindingComponent, root,
        // 0
        0
        , (android.widget.ProgressBar) bindings[9]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[11]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (com.cymeno.fitway.customer.utils.TrainerVideo) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  /**
   * Returns false for any id, so no value passed in is applied to this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
