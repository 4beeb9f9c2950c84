/*
 * Shows the pay_new_result layout as a window 70% of the screen width with one confirm control.
 * Tapping tv_sure opens one of four main screens, chosen by global flags.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class WXPayActivity  extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_new_result);
        // Must follow setContentView so that the generated binding can find tv_sure and route its
        // clicks to onClickView.
        ButterKnife.bind(this);
        //获取屏幕信息
        WindowManager wm = this.getWindowManager();
        //获取屏幕的 宽
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The cast truncates: a 1080-pixel-wide display gives 756, and 1081 gives 756.7, which
        // becomes 756.
        lp.width = (int)(dm.widthPixels * 0.7); // 宽度
        this.getWindow().setAttributes(lp);
    }
    @OnClick({R.id.tv_sure})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_sure:
                // Flags are checked in order, ISZHIFA, then ISPAD, then ISSHUIWUJU, and the first
                // true one wins; MainActivity is used when none is set. This activity is not
                // finished here.
                if (KHBApplication.ISZHIFA){
                    startActivity(new Intent(this, ZhifaMainActivity.class));
                }else if (CommonDataUrl.ISPAD){
                    startActivity(new Intent(this, PadMainActivity.class));
                }else if (CommonDataUrl.ISSHUIWUJU){
                    startActivity(new Intent(this, ShuiWuJuActivity.class));
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
        }
    }
}
