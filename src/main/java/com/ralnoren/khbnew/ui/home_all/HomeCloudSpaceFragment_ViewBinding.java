/*
 * Wires the cloud-space fragment to its layout: the constructor looks up the header, four tab
 * texts and four cards in the source view and stores them in the fragment's fields. Each tab text
 * gets a debounced listener that calls the fragment's onClickView with the tapped view. unbind
 * undoes this once: it clears the fragment's fields, then removes the four listeners and drops the
 * views it kept for that purpose.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds HomeCloudSpaceFragment views and routes the four tab clicks to onClickView.
 */
public class HomeCloudSpaceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already undone.
   */
  private HomeCloudSpaceFragment target;

  /**
   * The four View fields keep only the tab views that have click listeners, so unbind can detach
   * those listeners after the fragment's own fields are nulled.
   */
  private View tvTeamFileView;

  private View tvMyView;

  private View tvMyFileView;

  private View tvPhoneVideoView;

  public HomeCloudSpaceFragment_ViewBinding(final HomeCloudSpaceFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException naming the quoted field when an
    // id is missing from the layout or the view has another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_team_file, "field 'tvTeam' and method 'onClickView'");
    target.tvTeam = Utils.castView(view, R.id.tv_team_file, "field 'tvTeam'", TextView.class);
    tvTeamFileView = view;
    // The debouncing listener drops a tap that arrives before the previous debounced tap's release
    // is posted back to the main thread, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tvMeetingFile' and method 'onClickView'");
    target.tvMeetingFile = Utils.castView(view, R.id.tv_my, "field 'tvMeetingFile'", TextView.class);
    tvMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_file, "field 'tvMyFile' and method 'onClickView'");
    target.tvMyFile = Utils.castView(view, R.id.tv_my_file, "field 'tvMyFile'", TextView.class);
    tvMyFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_video, "field 'tvPhoneVideo' and method 'onClickView'");
    target.tvPhoneVideo = Utils.castView(view, R.id.tv_phone_video, "field 'tvPhoneVideo'", TextView.class);
    tvPhoneVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'cardView3'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeCloudSpaceFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvTeam = null;
    target.cardView = null;
    target.tvMeetingFile = null;
    target.cardView1 = null;
    target.tvMyFile = null;
    target.cardView2 = null;
    target.tvPhoneVideo = null;
    target.cardView3 = null;

    tvTeamFileView.setOnClickListener(null);
    tvTeamFileView = null;
    tvMyView.setOnClickListener(null);
    tvMyView = null;
    tvMyFileView.setOnClickListener(null);
    tvMyFileView = null;
    tvPhoneVideoView.setOnClickListener(null);
    tvPhoneVideoView = null;
  }
}
