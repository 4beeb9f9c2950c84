package com.ralnoren.khbnew.ui.pad;

import com.evtatro.activiy.PadActivityHome;

/**
 * The tablet flavour's home: the Pad home.
 */
public class PadMainActivity extends PadActivityHome {
}
