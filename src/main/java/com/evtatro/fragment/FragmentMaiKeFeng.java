/*
 * Runs a microphone check that records from the mic and plays the sound straight back.
 * onCreateView binds the views, sizes and wires the volume slider, then builds one AudioRecord and
 * one AudioTrack that a worker thread shares with the UI thread. Tapping tvCheck either starts
 * that worker or clears the volatile flag that ends its loop. The slider sets the track volume
 * when it is released. onDestroyView clears the flag, joins the worker and releases both audio
 * objects.
 */
package com.evtatro.fragment;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.evtatro.adapter.SheXiangTouListAdapter;

import org.litepal.R;

public class FragmentMaiKeFeng extends BaseFragment {
    @BindView(com.ralnoren.khbkly.R.id.relative_low)
    TextView tvCheck;
    private SheXiangTouListAdapter adapter; private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.ralnoren.khbkly.R.layout.fragment_add_conf_doc, container, false);
        // Binding must come first, because initLayout and initAudio both use skbVolume, which is
        // null until bind runs.
        ButterKnife.bind(this, rootView);
        initLayout();
        initAudio();
        return rootView;
    }

    /**
     * Created in initAudio, used by RecordPlayThread and by the slider listener, and released in
     * onDestroyView.
     */
    AudioRecord audioRecord;
    AudioTrack  audioTrack;
    /**
     * Minimum buffer sizes in bytes, as the platform reports them for 44.1 kHz stereo 16-bit PCM.
     */
    int         recBufSize, playBufSize;
    //采样频率为44.1KHz
    final static int        frequency             = 44100;
    //双声道
    final static int        channelConfiguration  = AudioFormat.CHANNEL_IN_STEREO;
    //音频编码方式为16位PCM
    final static int        audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    volatile boolean        isRecording   = false;
    private RecordPlayThread recordPlayThread;

    @Override
    public void onDestroyView() {
        // Clearing the flag before join lets the loop end, and joining before release keeps the
        // worker from reading or writing an object that has already been released.
        isRecording = false;
        if (recordPlayThread != null) {
            try {
                recordPlayThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            recordPlayThread = null;
        }
        audioRecord.release();
        audioTrack.release();
        super.onDestroyView();
    }

    private void initAudio() {
        //获取最小的录音缓存大小
        recBufSize = AudioRecord.getMinBufferSize(frequency,
                channelConfiguration, audioEncoding);
        //获取最小的播放缓存大小
        playBufSize = AudioTrack.getMinBufferSize(frequency,
                channelConfiguration, audioEncoding);
        //从麦克风录音，创建一个AudioRecord对象
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                frequency, channelConfiguration, audioEncoding, recBufSize);
        //以音乐流、流模式创建一个AudioTrack对象
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,
                channelConfiguration, audioEncoding,playBufSize,
                AudioTrack.MODE_STREAM);
        // A progress of 70 out of 100 matches the 0.7 gain set on the track, so the slider and the
        // sound start in step.
        skbVolume.setMax(100);
        skbVolume.setProgress(70);
        audioTrack.setStereoVolume(0.7f, 0.7f);//设置当前音量大小
    }

    class RecordPlayThread extends Thread {
        @Override
        public void run() {
            try {
                // One buffer of recBufSize bytes, reused by every read.
                byte[] buffer = new byte[recBufSize];
                audioRecord.startRecording();//开始录制
                audioTrack.play();//开始播放
                // isRecording is volatile, so this thread sees it cleared on its next check.
                while (isRecording) {
                    //从MIC保存数据到缓冲区
                    int bufferReadResult = audioRecord.read(buffer, 0,
                            recBufSize);
                    // Copying exactly bufferReadResult bytes keeps stale data at the buffer's tail
                    // out of playback; a negative read result makes this allocation throw, and the
                    // catch below then ends the thread.
                    byte[] tmpBuf = new byte[bufferReadResult];
                    System.arraycopy(buffer, 0, tmpBuf, 0, bufferReadResult);
                    //写入数据即播放
                    Log.v("throwable", "我在说话");
                    audioTrack.write(tmpBuf, 0, tmpBuf.length);
                }
                // Reached only after the flag is cleared; the objects are stopped but not
                // released, so another tap can start a new thread that uses them.
                audioTrack.stop();
                audioRecord.stop();
            } catch (Throwable t) {
                Log.v("throwable", String.valueOf(t));
            }
        }
    }

    private void initLayout() {
        int mWidth = KHBApplication.getApp().width;
        // The slider gets a quarter of the app width and a height of 50 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth / 4, 50);
        skbVolume.setLayoutParams(layoutParams);
        skbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume changes only when the thumb is released; with max 100 and progress
                // 35, both channels get 35 / 100 = 0.35.
                int maxVolume = seekBar.getMax();
                int progress = seekBar.getProgress();
                audioTrack.setStereoVolume((float)progress / maxVolume, (float)progress / maxVolume);
            }
        });
    }
    @OnClick({com.ralnoren.khbkly.R.id.relative_low})
    public void onClickView(View view) {
        switch (view.getId()) {
            case com.ralnoren.khbkly.R.id.relative_low:
                // Starting sets the flag before start, so the new thread's loop condition holds on
                // its first check.
                if (!isRecording) {
                    isRecording = true;
                    recordPlayThread = new RecordPlayThread();
                    recordPlayThread.start();//开一条线程边录边播
                    tvCheck.setText("停止检测");
                } else {
                    // Stopping only clears the flag; the thread finishes its current read and
                    // write and then exits without being joined here.
                    tvCheck.setText("检测设备");
                    isRecording = false;
                }

                break;

        }
    }
    @BindView(R.id.never)
    SeekBar skbVolume;
}
