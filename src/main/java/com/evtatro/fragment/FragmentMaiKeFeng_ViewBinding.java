/*
 * Binds the mic-check fragment's volume slider and its toggle view and sends debounced clicks on
 * the toggle to onClickView; unbind clears both fields and removes the listener.
 */
package com.evtatro.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.litepal.R;

public class FragmentMaiKeFeng_ViewBinding implements Unbinder {
  private FragmentMaiKeFeng target;

  private View tvCheckClick;

  public FragmentMaiKeFeng_ViewBinding(final FragmentMaiKeFeng target, View source) {
    this.target = target;

    // The slider id comes from org.litepal.R, so the view carrying that id in the fragment's
    // layout must be a SeekBar.
    target.skbVolume = Utils.findRequiredViewAsType(source, R.id.never, "field 'skbVolume'", SeekBar.class);
    View view;
    view = Utils.findRequiredView(source, com.ralnoren.khbkly.R.id.relative_low, "field 'tvCheck' and method 'onClickView'");
    target.tvCheck = Utils.castView(view, com.ralnoren.khbkly.R.id.relative_low, "field 'tvCheck'", TextView.class);
    tvCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMaiKeFeng target = this.target;
    // Throws on a second call; clearing target first is what marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skbVolume = null;
    target.tvCheck = null;

    tvCheckClick.setOnClickListener(null);
    tvCheckClick = null;
  }
}
