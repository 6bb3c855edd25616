/*
 * Lists contacts that can be invited and sends an invite to the tapped entry's phone number.
 * Opening the screen checks the contacts permission. Once it is granted, either in check or in the
 * permission result, initViews installs a Handler and starts a phone-contact sync whose completion
 * fetches the server contact list. loadContacts keeps contacts with a non-zero can_invite, groups
 * them by pinyin initial, sorts them and signals the Handler, which builds the adapter and wires
 * the invite tap. The field data holds the sorted list, and data2 holds the name-filtered subset
 * shown while searching.
 */
package com.melletix.conversation_lib.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.BeanContracts;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.adapter.MobileListAdapter;
import com.melletix.conversation_lib.bean.PinyinUtils;
import com.melletix.conversation_lib.bean.SortModel;
import com.melletix.conversation_lib.util.PhoneContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/chart/MobileListActivity")
public class MobileListActivity extends BaseActivity {
    private ListView contact_list_view;
    private LinearLayout emp_c;
    private TextView getPhone;
    public static final String NAME = "display_name";
    public static final String NUM = "data1";
    private MobileListAdapter mMobileListAdapter;
    private LinearLayout search_view;
    private EditText search_edit;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    /**
     * Stays null until loadContacts first runs; the search watcher checks for that.
     */
    private List<SortModel> data;
    private List<SortModel> data2;
    /**
     * Created in initViews. loadContacts posts to it, so it must exist before any load completes.
     */
    private Handler mHandler;

    @Override
    protected int getLayout() {
        return R.layout.mobile_list_ac;
    }

    /**
     * Shows the list and starts loading only when READ_CONTACTS is already granted. Otherwise it
     * asks with request code 201 and leaves loading to onRequestPermissionsResult.
     */
    private void check() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 201);
            return;
        } else {
            contact_list_view.setVisibility(View.VISIBLE);
            emp_c.setVisibility(View.GONE);
            initViews();
        }
    }

    @Override
    protected void initEventAndData() {
        data2 = new ArrayList<>();
        ImageView comment_back = findViewById(R.id.comment_back);
        search_view = findViewById(R.id.search_view);
        contact_list_view = findViewById(R.id.contact_list_view);
        emp_c = findViewById(R.id.emp_c);
        getPhone = findViewById(R.id.getPhone);
        getPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "getPhone");
                // A tap only asks when the permission is missing; if it is already granted, the
                // tap does nothing. SEND_SMS is requested too, but only the first result,
                // READ_CONTACTS, is checked later.
                if (ContextCompat.checkSelfPermission(MobileListActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MobileListActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS}, 201);
                    ToastUtils.showShortToast(MobileListActivity.this, "please turn on permission");
                }
            }
        });
        // search_edit is assigned further down. Clicks are only dispatched after initEventAndData
        // returns, so it is set by the time this runs.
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

        search_edit = findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new MyTextWatcher());

        comment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // check runs last, so every view that initViews touches is already bound.
        check();
    }

    /**
     * Replaces data with a new empty list before the request, so search finds nothing until the
     * response arrives. Only a non-empty response is sorted and posted to the Handler.
     */
    private void loadContacts() {
        data = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RetrofitHelper.getApi().getContractsList3().enqueue(new retrofit2.Callback<BeanContracts>() {
            @Override
            public void onResponse(Call<BeanContracts> call, Response<BeanContracts> response) {
                data.clear();
                if (response.body() != null && response.body().getData().getList().size() > 0) {
                    for (Contracts contracts : response.body().getData().getList()) {
                        // The opposite filter to MemberListActivity: only contacts with a non-zero
                        // can_invite are kept.
                        if (contracts.getCan_invite()!=0) {
                            SortModel sortModel = new SortModel(contracts.getUser_name(), contracts.getPhone(), "A");
                            // The group key is the uppercased first pinyin letter. A name whose
                            // pinyin starts with "zhang" gets "Z"; one whose pinyin starts with a
                            // digit gets "#". The setSortLetters(pinyin) call is always
                            // overwritten just after.
                            String pinyin = PinyinUtils.getPingYin(contracts.getUser_name());
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            sortModel.setSortLetters(pinyin);
                            if (sortString.matches("[A-Z]")) {
                                sortModel.setSortLetters(sortString);
                            } else {
                                sortModel.setSortLetters("#");
                            }
                            data.add(sortModel);
                        }
                    }

                    // Letter groups sort before "#", and letter groups are ordered by string
                    // comparison. For example, the order is "B", then "Z", then "#"; two "#"
                    // entries are equal, so they keep their order.
                    Comparator comparator = new Comparator<SortModel>() {
                        @Override
                        public int compare(SortModel o1, SortModel o2) {
                            char c1 = o1.getSortLetters().toUpperCase().charAt(0);
                            char c2 = o2.getSortLetters().toUpperCase().charAt(0);
                            // 65 to 90 are the character codes of 'A' to 'Z'.
                            if (c1 >= 65 && c1 <= 90) {
                                if (!(c2 >= 65 && c2 <= 90)) {
                                    return -1;
                                }
                            } else if (c2 >= 65 && c2 <= 90) {
                                return 1;
                            }
                            return o1.getSortLetters().compareTo(o2.getSortLetters());
                        }
                    };
                    Collections.sort(data, comparator);
                    // The Handler ignores the message code; any message rebuilds the adapter from
                    // data.
                    mHandler.sendEmptyMessage(1);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BeanContracts> call, Throwable t) {
                ToastUtils.showToast(MobileListActivity.this, "net error");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                // Only the first grant result is read. In both requests made here, that result is
                // READ_CONTACTS.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    emp_c.setVisibility(View.GONE);
                    contact_list_view.setVisibility(View.VISIBLE);
                    initViews();
                } else {
                    contact_list_view.setVisibility(View.GONE);
                    emp_c.setVisibility(View.VISIBLE);
                    ToastUtils.showShortToast(MobileListActivity.this, "please turn on permission");
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {

        // Each message builds a fresh adapter over the current data and installs a new tap
        // listener.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mMobileListAdapter = new MobileListAdapter(MobileListActivity.this, data);
                contact_list_view.setAdapter(mMobileListAdapter);
                contact_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PrivateUrlBean privateUrlBean = ShPrUtil.getPrivateUrl();
                        if (privateUrlBean != null && !TextUtils.isEmpty(privateUrlBean.getShare_index_page())) {
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(MobileListActivity.this);
                        // A non-cancelable dialog blocks the screen until the invite request
                        // returns; both callbacks dismiss it.
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        // The phone number is taken from whatever row the adapter reports at the
                        // tapped position.
                        RetrofitHelper.getApi().sendFiend(((SortModel) parent.getItemAtPosition(position)).phone).enqueue(new retrofit2.Callback<TestResult>() {
                            @Override
                            public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                                loadingDialog.dismiss();
                                if (response.body() != null && response.body().isSuccess()) {
                                    ToastUtils.showToast(MobileListActivity.this, MobileListActivity.this.getString(R.string.success));
                                } else {
                                    // On a failed reply, shows the server's message; if there is
                                    // no body, shows the HTTP status message.
                                    ToastUtils.showToast(MobileListActivity.this, response.body() != null ? response.body().getMsg() : response.message());
                                }
                            }

                            @Override
                            public void onFailure(Call<TestResult> call, Throwable t) {
                                ToastUtils.showToast(MobileListActivity.this, t.getMessage());
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        // The Handler is assigned above, before this point. loadContacts runs only from the sync's
        // completion callback, so the Handler is ready when it posts.
        PhoneContacts.sync(this, new Runnable() {
            @Override
            public void run() {
                loadContacts();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Case-sensitive prefix match on the untrimmed text. An empty query matches every name, so
         * clearing the field shows the full list again.
         */
        @Override
        public void afterTextChanged(Editable s) {

            String strs = s.toString();
            data2.clear();
            if (data != null) {
                for (SortModel sortModel : data) {
                    if (sortModel.name.startsWith(strs)) {
                        data2.add(sortModel);
                    }
                }
                if (mMobileListAdapter != null)
                    mMobileListAdapter.updateListView(data2);
            }
        }
    }
}
