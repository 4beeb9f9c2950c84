/*
 * Attaches FragmentSheXiangTou to its layout through ButterKnife's Unbinder: the constructor finds
 * the view with id mFinish and assigns it to the fragment's RecyclerView field. unbind clears that
 * reference.
 */
package com.evtatro.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbkly.R;

public class FragmentSheXiangTou_ViewBinding implements Unbinder {
  private FragmentSheXiangTou target;

  public FragmentSheXiangTou_ViewBinding(FragmentSheXiangTou target, View source) {
    this.target = target;

    target.mListConf2 = Utils.findRequiredViewAsType(source, R.id.mFinish, "field 'mListConf2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSheXiangTou target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListConf2 = null;
  }
}
