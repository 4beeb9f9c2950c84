package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.szr.AppMenuFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * The tablet home page: its frame (id) holds the app menu, and the pages the menu opens are
 * added over it there.
 */
public class HomeAllFragment extends BaseFragment {
    /**
     * This is public and static so the pages the menu opens can be added to this same frame.
     */
    public static int id = R.id.home_all_frame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_all, container, false);
        // The menu is added through the activity's fragment manager, so the frame id is looked up
        // among the activity's views.
        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), AppMenuFragment.class, id, null);
        return view;
    }
}
