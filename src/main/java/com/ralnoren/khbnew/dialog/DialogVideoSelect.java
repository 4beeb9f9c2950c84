/*
 * A dialog that shows the dialog_vrurl layout and, once it is created, makes its whole window 70
 * percent opaque by editing the window's layout attributes.
 */
package com.ralnoren.khbnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralnoren.khbnew.R;

public class DialogVideoSelect extends Dialog {

    private Context mContext;

    public DialogVideoSelect(Context context) {
        super(context);
        mContext = context;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vrurl);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.7f;
        // The edited attributes take effect only when they are passed back through setAttributes.
        window.setAttributes(layoutParams);
    }
}
