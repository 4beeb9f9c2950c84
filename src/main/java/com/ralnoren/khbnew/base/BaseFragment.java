package com.ralnoren.khbnew.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: mContext is the host activity once attached.
 */
public class BaseFragment extends Fragment {
    public Context mContext;

    /**
     * mContext is null until the fragment is attached, and nothing here clears it on detach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
