/*
 * Attaches FragmentYangShengQi's seek bar, list and toggle text to the layout through
 * ButterKnife's Unbinder. Clicks on the toggle view are routed to the fragment's onClickView.
 * unbind clears the fields and removes that listener.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.litepal.R;

public class FragmentYangShengQi_ViewBinding implements Unbinder {
  private FragmentYangShengQi target;

  private View tvCheckView;

  public FragmentYangShengQi_ViewBinding(final FragmentYangShengQi target, View source) {
    this.target = target;

    View view;
    // The seek bar id comes from the imported org.litepal.R, while the other ids name
    // com.ralnoren.khbkly.R explicitly. This matches the fragment's own annotations.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.never, "field 'seekBar'", SeekBar.class);
    target.mListConf2 = Utils.findRequiredViewAsType(source, com.ralnoren.khbkly.R.id.mFinish, "field 'mListConf2'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.ralnoren.khbkly.R.id.relative_low, "field 'tvCheck' and method 'onClickView'");
    target.tvCheck = Utils.castView(view, com.ralnoren.khbkly.R.id.relative_low, "field 'tvCheck'", TextView.class);
    // The view is also kept here because unbind needs it to remove the click listener after the
    // fragment's fields are cleared.
    tvCheckView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentYangShengQi target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.mListConf2 = null;
    target.tvCheck = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
