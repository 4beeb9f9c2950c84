/*
 * Click listener for the third tile, llleft3, that passes each accepted click to the fragment's
 * onClickView; its debouncing base drops clicks arriving too soon after one just handled.
 */
package com.evtatro.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewBindingClickListener4 extends DebouncingOnClickListener {
    final  FragmentnotLogint_ViewBinding binding;
    final  FragmentnotLogint target;
    ViewBindingClickListener4(FragmentnotLogint_ViewBinding binding, FragmentnotLogint target){
        this.binding=binding;
        this.target=target;
    }

    @Override
    public void doClick(View view) {
        target.onClickView(view);
    }
}
