/*
 * Shows the server contact list, keeping only entries whose can_invite is 0, and lets the user
 * pick contacts. On done, the picks are handed back in one of several ways, chosen by the mode
 * held in from. The mode comes from the "from" extra unless the routed type is non-zero, in which
 * case type wins. The field data holds the contacts and their selection flags. The field search
 * holds the same objects filtered by name prefix, so a pick made while filtering is still seen by
 * done. Mode 5 reports through a static callback that start stores.
 */
package com.melletix.conversation_lib.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.BeanContracts;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.MemberListAdapter;
import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/uikit/MemberListActivity")
public class MemberListActivity extends BaseActivity {

    private LinearLayout search_view;
    private EditText search_edit;
    private RecyclerView rv;
    private MemberListAdapter mMemberListAdapter;
    private List<Contracts> data = new ArrayList<>();
    private List<Contracts> search = new ArrayList<>();
    private int from = 0;
    private String msgContent;
    @Autowired(name = "type")
    public int type = 0;
    @Autowired(name = "memberAccounts")
    public String memberAccounts = "";
    @Autowired(name = "account")
    public String account = "";
    @Autowired(name = "sType")
    public int sType = 0;

    /**
     * A single static slot shared by every instance. Each start call overwrites it, so only the
     * most recent caller's callback is used, and nothing here clears it.
     */
    static private BusinessCardProvider.Callback[] callbacks = new BusinessCardProvider.Callback[1];

    private static void registerCallback(BusinessCardProvider.Callback callback) {
        callbacks[0] = callback;
    }

    /**
     * Opens the picker in mode 5 and stores the callback that done invokes with the first pick.
     */
    public static void start(Context context, BusinessCardProvider.Callback callback) {
        Intent intent = new Intent();
        intent.putExtra("type", 5);
        intent.setClass(context, MemberListActivity.class);
        context.startActivity(intent);
        registerCallback(callback);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initEventAndData() {
        // Injection has to run before type is read below, or a routed type would not reach from.
        ARouter.getInstance().inject(this);
        from = getIntent().getIntExtra("from", 0);
        // The "from" extra defaults to 0, and a non-zero type overrides it. For example, type 5
        // set by start gives from 5 even if "from" were 1.
        if (type!=0){
            from = type;
        }
        msgContent = getIntent().getStringExtra("msgContent");
        search_view = findViewById(R.id.search_view);
        search_edit = findViewById(R.id.search_edit);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_view.setVisibility(View.GONE);
                search_edit.setVisibility(View.VISIBLE);
                search_edit.setFocusable(true);
                search_edit.setFocusableInTouchMode(true);
                search_edit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(search_edit, 0);
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the query clears all selections, including those in data,
                // because the filtered items are the same objects. Picks made before editing the
                // query are lost.
                search.clear();
                if ("".equals(s.toString().trim())) {
                    if (mMemberListAdapter != null) {
                        for (Contracts c : data) {
                            c.setSelected(false);
                        }
                        if (mMemberListAdapter != null) mMemberListAdapter.update(data);
                    }
                } else {
                    for (Contracts c : data) {
                        c.setSelected(false);
                        // Case-sensitive prefix match on the trimmed query. For example, " An "
                        // matches "Anna" but not "anna".
                        if (c.getUser_name().startsWith(s.toString().trim())) {
                            search.add(c);
                        }
                    }
                    if (mMemberListAdapter != null) mMemberListAdapter.update(search);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Contacts are fetched once when the screen opens. If the list comes back empty, no
        // adapter is built, so the list stays blank and the search listener skips its updates.
        RetrofitHelper.getApi().getContractsList3().enqueue(new retrofit2.Callback<BeanContracts>() {
            @Override
            public void onResponse(Call<BeanContracts> call, Response<BeanContracts> response) {
                data.clear();
                if (response.body() != null && response.body().getData().getList().size() > 0) {
                    for (Contracts contracts : response.body().getData().getList()) {
                        // Only contacts with can_invite 0 are listed here; MobileListActivity
                        // lists the ones with a non-zero value.
                        if (contracts.getCan_invite()==0) {
                            // In mode 3, contacts whose account appears in the comma-separated
                            // memberAccounts are flagged with setMember.
                            if (memberAccounts != null && !"".equals(memberAccounts) && from == 3) {
                                for (String s : memberAccounts.split(",")) {
                                    if (contracts.getYunxin_accid().equals(s)) {
                                        contracts.setMember(true);
                                    }
                                }
                            }
                            data.add(contracts);
                        }
                    }
                    // The adapter receives from, so the row behaviour can differ per mode.
                    mMemberListAdapter = new MemberListAdapter(from, data, MemberListActivity.this);
                    rv.setAdapter(mMemberListAdapter);
                }
                // The dialog is dismissed whether or not any contacts were added.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BeanContracts> call, Throwable t) {
                ToastUtils.showToast(MemberListActivity.this, "net error");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, "" + msg);
    }

    public void back(View v) {
        finish();
    }

    /**
     * Gathers the selected contacts from data in list order, then acts by mode. A mode outside 0,
     * 1, 3, 4 and 5 does nothing, and the screen stays open.
     */
    public void done(View v) {

        StringBuffer sb = new StringBuffer();
        ArrayList<String> accContracts = new ArrayList<>();
        ArrayList<String> nameContracts = new ArrayList<>();
        for (Contracts contracts : data) {
            if (contracts.isSelected()) {
                accContracts.add(contracts.getYunxin_accid());
                nameContracts.add(contracts.getUser_name());
                sb.append(contracts.getUser_name() + ",");
            }
        }
        if (from == 0) {
            // Mode 0 needs at least two picks and returns their accounts together with a joined
            // display name.
            if (accContracts.size() < 2) {
                ToastUtils.showToast(this, R.string.w21);
                return;
            }
            // Drops the trailing comma, then caps the name at 15 characters. For example, picks
            // "Alexandra" and "Benjamin" give "Alexandra,Benjamin" (18 characters), which is cut
            // to "Alexandra,Benja".
            int i = sb.toString().lastIndexOf(",");
            String s = sb.toString().substring(0, i);
            if (s.length() > 15) {
                s = s.substring(0, 15);
            }
            Intent intent = new Intent();
            intent.putExtra("names", s);
            intent.putStringArrayListExtra("RESULT_DATA", accContracts);
            setResult(RESULT_OK, intent);
            finish();
        } else if (from == 1) {
            if (accContracts.size() < 1) {
                ToastUtils.showToast(this, R.string.w21s);
                return;
            }
            // Mode 1 sends msgContent as a one-to-one text to the first selected account only; any
            // further picks are ignored.
            IMMessage message = MessageBuilder.createTextMessage(accContracts.get(0), SessionTypeEnum.P2P, msgContent);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            finish();
        } else if (from == 3 || from == 4) {
            if (accContracts.size() < 1) {
                ToastUtils.showToast(this, R.string.w21s);
                return;
            }
            Intent intent = new Intent();
            // Modes 3 and 4 return only the account list, without names.
            intent.putStringArrayListExtra("RESULT_DATA", accContracts);
            setResult(RESULT_OK, intent);
            finish();
        } else if (from == 5) {
            if (accContracts.size() < 1) {
                ToastUtils.showToast(this, R.string.w21s);
                return;
            }
            // The activity finishes before the callback runs. The callback gets the first pick's
            // account and name plus the fixed "Contact Card" label.
            finish();
            if (callbacks[0] != null) callbacks[0].onSuccess(accContracts.get(0), nameContracts.get(0), "Contact Card");
        }
    }
}
