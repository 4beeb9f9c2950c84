/*
 * Lists the user's bound bank cards and lets the user unbind one or start adding a new one. Each
 * time the screen becomes visible, onStart asks PayPresenter for the card list using the stored
 * token. The presenter answers through getCardList, which attaches a new CardAdapter. Tapping a
 * card reaches onitemclick, which asks for confirmation; a confirmed unbind calls unBindCard, and
 * its unbindCard callback fetches the list again. The add row opens ActivityGetBankList and passes
 * along the payment extras when this screen was opened for a payment.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.ui.yingjian.adapter.CardAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.pay.GetCardListView;
import com.ralnoren.khbnew.view.pay.UnBindCardView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 绑定银行卡的第一步
 */

public class ActivityBindStep1 extends AppCompatActivity implements GetCardListView, CardAdapter.onitemclick, UnBindCardView {

    /**
     * Created with this activity as both the context and the view, so its results arrive through
     * getCardList, unbindCard and onError.
     */
    private PayPresenter payPresenter;
    private HeaderView mHeaderView;
    private RecyclerView recyclerView;
    private RelativeLayout rlAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_1);
        payPresenter = new PayPresenter(this, this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate refreshes the list each time the user comes
        // back, for example after finishing the bind steps.
        payPresenter.getCardList(SpUtils.getToken(this));
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rlAdd = findViewById(R.id.rl_add);

        mHeaderView.setHeader("银行卡");
        mHeaderView.setLeftImage(true);

        mHeaderView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // istopay defaults to false. When it is true, ordertoken, ordernum and isplan
                // (default 0) are forwarded so the later bind steps still carry the pending order.
                if (getIntent().getBooleanExtra("istopay", false)) {
                    startActivity(new Intent(getApplication(), ActivityGetBankList.class).putExtra("istopay", true).putExtra("ordertoken", getIntent().getStringExtra("ordertoken")).putExtra("ordernum", getIntent().getStringExtra("ordernum")).putExtra("isplan", getIntent().getIntExtra("isplan", 0)));

                } else {
                    startActivity(new Intent(getApplication(), ActivityGetBankList.class));

                }


            }
        });
    }

    @Override
    public void getCardList(GetCardListBean data) {
        // Each response builds a fresh adapter and replaces the old one, so the list always shows
        // exactly the latest server data.
        CardAdapter adapter = new CardAdapter(R.layout.item_card, this);
        adapter.setNewData(data.getData());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onitemclick(GetCardListBean.JDListBean bean) {
        ZhuxiaoDialog zhuxiaoDialog = new ZhuxiaoDialog(this);
        zhuxiaoDialog.setYesOnclickListener(
                () -> {
                    zhuxiaoDialog.dismiss();
                    // The dialog is dismissed before the request is sent, and the card is
                    // identified to the server only by its contract number.
                    payPresenter.unBindCard(SpUtils.getToken(getApplication()), bean.getContractno());

                });

        zhuxiaoDialog.setNoOnclickListener(() -> {
            zhuxiaoDialog.dismiss();
        });

        zhuxiaoDialog.setContent("提示", "确定解绑该银行卡吗");

        zhuxiaoDialog.show();
    }

    @Override
    public void unbindCard(UnBindCardBean data) {
        // Reloads the card list after a successful unbind so the removed card disappears.
        payPresenter.getCardList(SpUtils.getToken(this));
    }

    @Override
    public void onError(String msg) {

    }
}
