package com.ralnoren.khbnew.ui.shuiwuju;

import com.ralnoren.khbnew.ui.MainActivity;

/**
 * The tax-bureau flavour's home: the phone home.
 */
public class ShuiWuJuActivity extends MainActivity {
}
