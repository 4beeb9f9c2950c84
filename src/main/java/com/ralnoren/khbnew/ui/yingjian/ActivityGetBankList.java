/*
 * Lets the user pick a bank from a server-supplied list that is split into debit ("DE") and credit
 * ("CR") tabs, then passes the choice to ActivityBindStep2. onCreate asks PayPresenter for the
 * list, and the presenter answers through getJDCardListView or onError. The two tab labels decide
 * which stored list the single BankItemAdapter shows. The cardtype field is shared state: each tab
 * click sets it, and the item click reads it so the next screen learns which kind of card was
 * chosen.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.JDCardBean;
import com.ralnoren.khbnew.ui.yingjian.adapter.BankItemAdapter;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.GetJDCardListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.List;

public class ActivityGetBankList extends AppCompatActivity implements GetJDCardListView, BankItemAdapter.onitemclick {
    private EditText edtName, edtSFZ, edtCardNum, edtCardName, edtPhone;
    private RelativeLayout rlAdd;
    private PayPresenter payPresenter;
    private RecyclerView recyclerView;
    private ImageView imgBack;
    private HeaderView mHeaderView;
    private int request = 0;
    /**
     * Code of the selected tab: "DE" for debit, "CR" for credit. It starts on debit to match the
     * initial tab and is forwarded to the next screen as the cardtype extra.
     */
    private String cardtype = "DE";
    private TextView tvCX, tvXY;
    /**
     * Both lists from the last response are kept, so switching tabs sends no new request. They
     * stay null until getJDCardListView runs.
     */
    private List<JDCardBean.ResultBean> debitCards,creditCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_bank_list);
        payPresenter = new PayPresenter(this, this);
        // getJDCardListView uses the adapter built in initView, so the reply has to arrive after
        // initView has run.
        payPresenter.GetJDCardList();
        initView();
    }

    private BankItemAdapter adapter;

    private void initView() {
        imgBack = findViewById(R.id.img_back);
        tvCX = findViewById(R.id.tv_cx);
        tvXY = findViewById(R.id.tv_xy);
        tvCX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCX.setTextColor(getResources().getColor(R.color.black));
                tvXY.setTextColor(getResources().getColor(R.color.gray));
                // The tab switch reuses the one shared adapter, only swapping its data, and then
                // attaches it to the RecyclerView again.
                cardtype = "DE";
                adapter.setNewData(debitCards);
                recyclerView.setAdapter(adapter);
            }
        });
        tvXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardtype="CR";
                tvXY.setTextColor(getResources().getColor(R.color.black));
                tvCX.setTextColor(getResources().getColor(R.color.gray));
                adapter.setNewData(creditCards);
                recyclerView.setAdapter(adapter);
            }
        });

        recyclerView = findViewById(R.id.recycle_list);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this activity as its click callback, so row taps arrive in
        // onitemclick.
        adapter = new BankItemAdapter(R.layout.item_bank, this);
    }

    @Override
    public void onError(String error) {
        // Shows the presenter's error text as a short toast and leaves both stored lists
        // unchanged.
        ToastUtils.showShort(getApplication(), error);
    }

    @Override
    public void getJDCardListView(JDCardBean data) {
        // Both lists arrive in one response and are stored before anything is shown, so later tab
        // clicks only swap between them.
        debitCards = data.getData().getDe();
        creditCards = data.getData().getCr();
        // The list matching the currently selected tab is shown on load, so it agrees with cardtype.
        adapter.setNewData("CR".equals(cardtype) ? creditCards : debitCards);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onitemclick(JDCardBean.ResultBean bank) {
        // When the screen is opened from a payment flow (istopay true), the incoming order token,
        // order number and isplan flag are passed through so ActivityBindStep2 can continue that
        // order. isplan defaults to 0 if it is absent.
        if (getIntent().getBooleanExtra("istopay", false)) {
            startActivity(new Intent(getApplication(), ActivityBindStep2.class)
                    .putExtra("istopay", true)
                    .putExtra("ordertoken",getIntent().getStringExtra("ordertoken"))
                    .putExtra("ordernum",getIntent().getStringExtra("ordernum"))
                    .putExtra("isplan",getIntent().getIntExtra("isplan",0))
                    .putExtra("bankname", bank.getBankName())
                    .putExtra("cardtype", cardtype)
                    .putExtra("bankcode", bank.getBankCode()));
        } else {
            startActivity(new Intent(getApplication(), ActivityBindStep2.class)
                    .putExtra("bankname", bank.getBankName())
                    .putExtra("cardtype", cardtype)
                    .putExtra("bankcode", bank.getBankCode()));
        }
        // The picker closes after any choice, so going back from ActivityBindStep2 does not return
        // to this list.
        finish();
    }
}
