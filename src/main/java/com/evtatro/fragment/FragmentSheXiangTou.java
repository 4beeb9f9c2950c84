/*
 * Lists the device's cameras in a RecyclerView and lets the user rename an entry through a
 * long-press dialog. onCreateView binds the view, then fills the shared lists field with one
 * DeviceBean per camera index and attaches an adapter whose click callbacks come back to this
 * fragment. A long press opens an editable dialog, and its confirm button passes the position and
 * the dialog to updateDeviceName, which writes the typed text into the same list entry. The dialog
 * is kept in a field so the button's listener can read its edit text.
 */
package com.evtatro.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.evtatro.adapter.SheXiangTouListAdapter;
import com.evtatro.bean.DeviceBean;
import com.evtatro.dialog.IosAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentSheXiangTou extends BaseFragment implements SheXiangTouListAdapter.OnItemClick
{
    @BindView(R.id.mFinish)
    RecyclerView mListConf2;

    private SheXiangTouListAdapter adapter;
    List<DeviceBean> lists= new ArrayList<>();
    IosAlertDialog  dialog=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pad_camera_list, container, false);
        // ButterKnife.bind must run before the camera listing, because it assigns mListConf2,
        // which that method fills.
        ButterKnife.bind(this, v);
        openFrontFacingCameraGingerbread();
        return v;
    }

    /**
     * For two cameras, lists becomes 设备0 with flag 1 and index 0, then 设备1 with flag 0 and index
     * 1. The adapter and layout manager are set inside the loop, so with zero cameras no adapter
     * is attached and the adapter field keeps its earlier value.
     */
    private Camera openFrontFacingCameraGingerbread() {
        Camera cam = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // Clearing first keeps each new view from showing entries left over from a previous
        // onCreateView.
        lists.clear();
        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ )
        {
            Camera.getCameraInfo( camIdx, cameraInfo );
            if (camIdx == 0)
            {
                lists.add(new DeviceBean("设备"+camIdx,1,camIdx));
            }
            else
            {
                lists.add(new DeviceBean("设备"+camIdx,0,camIdx));
            }
            adapter = new SheXiangTouListAdapter(getActivity(),lists,this);
            mListConf2.setLayoutManager(new LinearLayoutManager(mContext));
            mListConf2.setAdapter(adapter);
        }

        return cam;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void initCamera()
    {
        int m=Camera.getNumberOfCameras() ;
        Log.v("cameramm","num=="+m);
        Camera.CameraInfo info=new Camera.CameraInfo();
        Camera.getCameraInfo(0,info);
        Log.v("cameramm","info=="+info.toString());
        Camera.CameraInfo info1=new Camera.CameraInfo();
        Camera.getCameraInfo(1,info1);
        Log.v("cameramm","info1=="+info1.toString());
    }

    @Override
    public void onItemClick(int pos)
    {

    }

    @Override
    public void onLongClick(final int pos)
    {
        // If building the dialog throws, the exception is only printed and no dialog is shown.
        try {
            dialog = new IosAlertDialog(getActivity()).builder().setEdit(true)
                    .setEditHint("请输入新名字")
                    .setTitle("设备名").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rename runs from the positive ("确定") button; cancel leaves the
                            // name as it was.
                            updateDeviceName(pos,dialog);
                        }
                    });
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The position is the adapter position from the long press, so it indexes lists directly. Only
     * the in-memory bean changes, and notifyDataSetChanged redraws every row.
     */
    private void updateDeviceName( int i,IosAlertDialog dialog)
    {
        lists.get(i).setName(dialog.getEditText().getText().toString());
        adapter.notifyDataSetChanged();
    }
}
