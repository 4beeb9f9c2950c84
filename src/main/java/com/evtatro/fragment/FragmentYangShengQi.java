/*
 * Shows a list of three audio outputs, a volume seek bar and a toggle that starts or stops a test
 * sound. onCreateView binds the views. initPlayWork reads the music stream's maximum volume and
 * creates the player and asset manager. initLayout sizes the seek bar, logs the output devices and
 * ties the seek bar to the music stream volume. initData fills the list and sets this fragment as
 * the click callback. Tapping the toggle plays hehe.mp3 from assets or stops it. Picking a row
 * routes audio through AudioManager to the speaker, the non-speaker path or Bluetooth SCO.
 */
package com.evtatro.fragment;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.evtatro.adapter.YangShengQIAdapter;
import com.evtatro.bean.DeviceBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentYangShengQi extends BaseFragment implements YangShengQIAdapter.OnItemClick
{
    @BindView(R.id.mFinish)
    RecyclerView mListConf2;

    @BindView(R.id.relative_low)
    TextView tvCheck;

    @BindView(org.litepal.R.id.never)
    SeekBar seekBar;

    private YangShengQIAdapter adapter;
    private AudioManager audioManager;

    public FragmentYangShengQi() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_weihai_all, container, false);
        ButterKnife.bind(this, v);
        player= new MediaPlayer();
        // initPlayWork has to come before initLayout. seekBar.setMax reads maxVolume, which keeps
        // its default of 100 until initPlayWork replaces it with the stream maximum.
        initPlayWork();
        initLayout();
        initPlayWork();
        initData();
        return v;
    }

    /**
     * Row order matters: onItemClick maps position 0, 1 and 2 to 本身扬声器, 耳机 and 蓝牙 in that order.
     * Only the first row is created with flag 1.
     */
    private void initData()
    {
        List<DeviceBean> lists= new ArrayList<>();
        lists.add(new DeviceBean("本身扬声器",1));
        lists.add(new DeviceBean("耳机",0));
        lists.add(new DeviceBean("蓝牙",0));
        adapter = new YangShengQIAdapter(getActivity(),lists,this);
        mListConf2.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf2.setAdapter(adapter);
    }



    private int maxVolume=100;
    private int curVolume=20;


    private int stepVolume=0;


    private MediaPlayer mediaPlayer=null;
    private AudioManager audioMgr=null;
    private AssetManager assetMgr=null;
    private final String  musicName="hehe.mp3";
    private MediaPlayer player;
    private Handler handler = new Handler();
    private void initLayout()
    {
        int screenWidth = KHBApplication.getApp().width ;
        // Sizes are in pixels: a stored width of 1080 gives a seek bar 270 wide and 50 high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth/4, 50);

        seekBar.setLayoutParams(params);
        audioManager = (AudioManager) getActivity().getSystemService(android.content.Context.AUDIO_SERVICE);
        // AudioManager.getDevices exists only from API 23, so older systems skip this device
        // listing. The listing is used only for logging.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < audioDevices.length; i++)
            {
                String      name = audioDevices[i].getProductName().toString();
                String  info = audioDevices[i].getId() + "***" + audioDevices[i].getType() +"*****";

                Log.v("mm222",name+"***"+info);

            }
        }

        // The range 0..maxVolume matches the index range setStreamVolume accepts for STREAM_MUSIC.
        seekBar.setMax(maxVolume);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is passed to the stream unchanged, so the seek bar's range is
                // the stream's maximum volume.
                curVolume=progress;
                adjustVolume();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }
    private void initPlayWork()
    {
        audioMgr=(AudioManager)getActivity().getSystemService(android.content.Context.AUDIO_SERVICE);
        maxVolume=audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division: a stream maximum of 15 gives curVolume 7 and stepVolume 2.
        curVolume=maxVolume/2;
        stepVolume=maxVolume/6;
        mediaPlayer=new MediaPlayer();
        assetMgr=getActivity().getAssets();
    }

    /**
     * reset returns the player to idle, so setDataSource can be called again after an earlier play
     * or stop. prepare blocks until the file is ready. An IOException, such as a missing asset, is
     * only printed, and nothing plays.
     */
    private void prepareAndPlay() {
        try {
            AssetFileDescriptor afd = assetMgr.openFd(musicName);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void adjustVolume() {
        // FLAG_PLAY_SOUND asks the system to play a feedback tone on each change.
        audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    @OnClick({R.id.relative_low})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.relative_low:
                // The toggle state lives only in the label text. If it equals pad_check_device,
                // playback starts and the label becomes 停止检测. Otherwise playback stops and the
                // label is restored. Changing either string affects this comparison.
                if (tvCheck.getText().toString().equals(getActivity().getString(R.string.pad_check_device))) {
                    tvCheck.setText("停止检测");
                    prepareAndPlay();
                } else {
                    tvCheck.setText(getActivity().getString(R.string.pad_check_device));
                    mediaPlayer.stop();
                }
                break;

        }
    }
    /**
     * Resets the label and calls stop whenever the player exists, whether or not it is currently
     * playing.
     */
    public void stopMediaplayer()
    {
        if (mediaPlayer!=null)
        {
            tvCheck.setText(getActivity().getString(R.string.pad_check_device));
            mediaPlayer.stop();
        }
    }

    /**
     * Positions 0 and 1 both enter communication mode and turn SCO off. They differ only in the
     * speakerphone flag: position 0 turns it on, and position 1 turns it off, leaving the default
     * non-speaker route. Position 2 switches back to normal mode and starts a Bluetooth SCO link.
     * Any other position changes nothing.
     */
    @Override
    public void onItemClick(int pos)
    {
        if (pos==0)
        {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(true);
        }
        else if (pos==1)
        {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(false);
        }
        else if (pos==2)
        {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        }
    }

    @Override
    public void onLongClick(int pos) {

    }
}
