package com.ralnoren.khbnew.ui.zhifa;

import com.ralnoren.khbnew.ui.MainActivity;

/**
 * The law-enforcement flavour's home: the phone home.
 */
public class ZhifaMainActivity extends MainActivity {
}
