package com.ralnoren.khbnew.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment, given by class, into a container.
 */
public class FragmentManagerUtil {
    /**
     * Replaces the container's content with a new instance of the class.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Class<? extends Fragment> clazz, int containerId, Bundle args) {
        Fragment fragment = newFragment(fragmentManager, clazz, args);
        // The class name is the tag, so findFragmentByTag finds it. commitAllowingStateLoss lets
        // this run after state is saved, but the change can be lost on restore.
        fragmentManager.beginTransaction().replace(containerId, fragment, clazz.getName()).commitAllowingStateLoss();
    }

    /**
     * Adds a new instance of the class over the container's content, on the back stack.
     */
    public static void addFragment(FragmentManager fragmentManager, Class<? extends Fragment> clazz, int containerId, Bundle args) {
        Fragment fragment = newFragment(fragmentManager, clazz, args);
        // The back stack entry carries the class name, so back undoes this add.
        fragmentManager.beginTransaction().add(containerId, fragment, clazz.getName())
                .addToBackStack(clazz.getName()).commitAllowingStateLoss();
    }

    private static Fragment newFragment(FragmentManager fragmentManager, Class<? extends Fragment> clazz, Bundle args) {
        // Going through the FragmentFactory keeps any custom factory in play; the default one
        // needs a public no-argument constructor.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(clazz.getClassLoader(), clazz.getName());
        fragment.setArguments(args);
        return fragment;
    }
}
