/*
 * Hosts a single selectable row that opens a DialogVideoSelect for choosing a video.
 */
package com.ralnoren.khbnew.ui.szr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.dialog.DialogVideoSelect;

public class ActivityVideoUpload extends Activity {
    private RelativeLayout rlSelect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_server_content);
        initView();
    }
    /**
     * Builds a new DialogVideoSelect tied to this activity on each call. The instance is not kept
     * in a field.
     */
    public void showDialog(){
        DialogVideoSelect dialogVideoSelect = new DialogVideoSelect(ActivityVideoUpload.this);
        if (!dialogVideoSelect.isShowing()){
            dialogVideoSelect.show();
        }
    }
    private void initView(){
        // The rl_pravicy row is the only view wired here, and a tap on it goes through showDialog.
        rlSelect = findViewById(R.id.rl_pravicy);
        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }
}
