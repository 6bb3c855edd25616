/*
 * Shows the signed-in user's profile and lets each row be edited through a dialog, a picker or a
 * separate screen. Profile data is read from ShPrUtil on start; each edit goes to
 * UserInfoPresenter, and the result comes back through the UserInfoContract.View callbacks. The
 * doType field is the shared state that links a tap to its later server response: it is set when a
 * row is tapped, read in setUserInfoSuccess to choose which view to refresh, and then reset.
 * Changing the avatar is a chain of asynchronous steps: image picker, upload-URL request, file
 * upload, then the profile update.
 */
package com.melletix.personal_lib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.model.bean.CityBeanResponse;
import com.zendaren.commonlib.model.bean.DistrictBean;
import com.zendaren.commonlib.model.bean.DivisionBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.bean.CityBean;
import com.melletix.personal_lib.config.Constants;
import com.melletix.personal_lib.contract.UserInfoContract;
import com.melletix.personal_lib.dialog.EditFieldDialog;
import com.melletix.personal_lib.dialog.EditSexDialog;
import com.melletix.personal_lib.presenter.UserInfoPresenter;
import com.melletix.personal_lib.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter so other modules can open this screen by path without a compile-time
 * reference to the class.
 */
@Route(path = "/personal/UserInfoActivity")
public class UserInfoActivity extends XFBaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Each text view shows one profile field and is refreshed either from setData or from
     * setUserInfoSuccess.
     */
    private TextView tvNickname;
    private TextView tvIdentifier;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvIntroduction;
    private TextView tvSchool;
    private TextView tvLocaltion;

    private ImageView ivUserHead;
    private ImageView ivQrcode;

    /**
     * Glide options for the avatar, created lazily on the first setUserHead call and reused after
     * that.
     */
    private RequestOptions options;

    /**
     * Cached profile. It is loaded from ShPrUtil in setData and replaced by each successful
     * update, and the edit dialogs read their initial values from it.
     */
    private UserInfoBean userInfoBean;
    /**
     * headUrl holds the remote file name from the upload-URL response until the upload succeeds.
     * picturePath is the local file path returned by the image picker.
     */
    private String headUrl, picturePath;

    //1.头像;2.昵称;3.个性域名;4.性别;5.生日;6.个人介绍;7.学校;8.常驻地
    private int doType;

    private EditSexDialog editSexDialog;
    private EditFieldDialog editFieldDialog;
    private TimePickerView birthdayDialog;
    /**
     * The picker is built once. Its province and district lists are attached at build time.
     */
    private OptionsPickerView<CityBean> cityDialog;
    /**
     * cityItems holds the provinces. cityChildItems holds one district list per province at the
     * same index, so cityChildItems.get(i) always belongs to cityItems.get(i).
     */
    private List<CityBean> cityItems;
    private List<List<CityBean>> cityChildItems;

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_userinfo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_userinfo;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because setData writes into the views that initView looks up.
        initView();
        setData();
    }

    private void initView() {
        ivUserHead = findViewById(R.id.iv_userhead);
        tvNickname = findViewById(R.id.tv_nickname);
        tvIdentifier = findViewById(R.id.tv_identifier);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvSchool = findViewById(R.id.tv_school);
        tvLocaltion = findViewById(R.id.tv_localtion);
        ivQrcode = findViewById(R.id.iv_qrcode);

        // The identifier row is missing from this list on purpose: setIdentifier attaches its
        // listener only when the identifier can still be edited.
        findViewById(R.id.ll_userhead).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_introduction).setOnClickListener(this);
        findViewById(R.id.ll_school).setOnClickListener(this);
        findViewById(R.id.ll_localtion).setOnClickListener(this);
    }

    @Override
    protected void initViewClick(int id) {
        super.initViewClick(id);
        // Resetting first means a tap on any other view leaves doType at 0, which makes
        // setUserInfoSuccess ignore a response that no row started.
        doType = 0;
        if (id == R.id.ll_userhead) {
            doType = 1;
            // Request code 21 must match the check in onActivityResult, where the picked file path
            // is read.
            RouteServiceManager.provide(IMService.class).showImagePicker(this, 21);
        } else if (id == R.id.ll_nickname) {
            doType = 2;
            showEditFieldDialog(1, userInfoBean.getUser_name());

        } else if (id == R.id.ll_identifier) {
            doType = 3;
            showEditFieldDialog(3, userInfoBean.getUser_identifier());

        } else if (id == R.id.ll_sex) {
            doType = 4;
            showEditSexDialog();

        } else if (id == R.id.ll_birthday) {
            doType = 5;
            String user_birthday = userInfoBean.getUser_birthday();
            Calendar dataCalendar = Calendar.getInstance();
            // An empty birthday opens the picker on today's date. Otherwise the stored
            // "yyyy-MM-dd" string is parsed, so "1990-05-03" opens the picker on 3 May 1990.
            showSelectedDate(TextUtils.isEmpty(user_birthday) ?
                    dataCalendar : AppUtils.stringToCalendar(user_birthday, "yyyy-MM-dd"));

        } else if (id == R.id.ll_introduction) {
            doType = 6;
            // The introduction has no branch in setUserInfoSuccess. Its result is handled in
            // onActivityResult by rereading the stored profile.
            startActivityForResult(new Intent(this, EditIntroductionActivity.class)
                    .putExtra("content", userInfoBean.getUser_detail()), Constants.REQUEST_CODE_EDITINTRODUCTION);
        } else if (id == R.id.ll_school) {
            doType = 7;
            showEditFieldDialog(2, userInfoBean.getSchools());

        } else if (id == R.id.ll_localtion) {
            doType = 8;
            // The city list is loaded lazily on the first tap. The presenter answers in
            // getCityListSuccess, which computes the preselected indexes and opens the dialog
            // itself.
            if (cityItems == null || cityChildItems == null) {
                if (null != mPresenter) {
                    showLoading();
                    mPresenter.getCityList();
                }
            } else {
                // The -1 indexes only matter when the picker has not been built yet. A picker that
                // already exists keeps the selection it had.
                showCityDialog(-1, -1);
            }
        }
    }

    private void showEditSexDialog() {
        // A new dialog is built on every tap, so it always starts from the currently cached sex
        // value. The field keeps the latest instance so hideEditSexDialog can close it.
        editSexDialog = new EditSexDialog(this, userInfoBean.getUser_sex())
                .setCallback(new EditSexDialog.Callback() {
                    @Override
                    public void confirm(int sex) {
                        if (null != mPresenter) {
                            showLoading();
                            // The selected sex code is sent as a string, for example 2 becomes
                            // "2". doType is still 4 here, so setUserInfoSuccess refreshes the sex
                            // row.
                            mPresenter.setUserInfo(doType, String.valueOf(sex));
                        }
                    }
                });
        editSexDialog.show();
    }

    private void hideEditSexDialog() {
        if (null != editSexDialog && editSexDialog.isShowing()) {
            editSexDialog.dismiss();
        }
    }

    private void showEditFieldDialog(int editType, String content) {
        // editType chooses the dialog variant: 1 for nickname, 2 for school, 3 for identifier, as
        // passed from initViewClick. The confirmed text goes to the presenter under the current
        // doType.
        editFieldDialog = new EditFieldDialog(this, editType, content)
                .setCallback(new EditFieldDialog.Callback() {
                    @Override
                    public void confirm(String content) {
                        if (null != mPresenter) {
                            showLoading();
                            mPresenter.setUserInfo(doType, content);
                        }
                    }
                });
        editFieldDialog.show();
    }

    private void hideEditFieldDialog() {
        if (null != editFieldDialog && editFieldDialog.isShowing()) {
            editFieldDialog.dismiss();
        }
    }

    private void setData() {
        userInfoBean = ShPrUtil.getMyUserInfo();
        // With no stored profile the method stops here: the views keep their layout text and no QR
        // code is requested.
        if (null == userInfoBean) {
            return;
        }
        setUserHead();
        tvNickname.setText(userInfoBean.getUser_name());
        setIdentifier();
        setSex();
        tvBirthday.setText(userInfoBean.getUser_birthday());
        tvIntroduction.setText(userInfoBean.getUser_detail());
        tvSchool.setText(userInfoBean.getSchools());
        tvLocaltion.setText(userInfoBean.getRegion_name());
        setQrCodeImage();
    }

    private void setIdentifier() {
        tvIdentifier.setText(userInfoBean.getUser_identifier());
        // An is_identifier of 0 makes the row tappable. Any other value disables the row and hides
        // its arrow icon, so the identifier is read-only.
        if (userInfoBean.getIs_identifier() == 0) {
            findViewById(R.id.ll_identifier).setOnClickListener(this);
        } else {
            findViewById(R.id.ll_identifier).setEnabled(false);
            findViewById(R.id.iv_identifier).setVisibility(View.GONE);
        }
    }

    private void setUserHead() {
        if (null == options) {
            options = Utils.getUserHeadRequestOptions();
        }
        String headurl = userInfoBean.getHead_url();
        // An empty head URL leaves whatever image the view already shows, which is usually the
        // layout default.
        if (!TextUtils.isEmpty(headurl)) {
            AppUtils.loadImage(this, headurl, options, ivUserHead);
        }
    }

    private void setSex() {
        // Codes 0, 1 and 2 map to "not set", male and female. Any other code leaves the empty
        // string, so the row goes blank.
        String sex = "";
        int sexType = userInfoBean.getUser_sex();
        if (sexType == 0) {
            sex = AppUtils.getString(this, R.string.ps_not_setting);
        } else if (sexType == 1) {
            sex = AppUtils.getString(this, R.string.login_sex_male);
        } else if (sexType == 2) {
            sex = AppUtils.getString(this, R.string.login_sex_female);
        }
        tvSex.setText(sex);
    }

    private void setQrCodeImage() {
        String accid = userInfoBean.getYunxin_accid();
        // The QR code is built from the messaging account id. Without one the QR view stays empty.
        if (TextUtils.isEmpty(accid)) {
            return;
        }
        if (null != mPresenter){
            // The bitmap comes back asynchronously through getQrCodeSuccess.
            mPresenter.setQrCodeImage(accid);
        }
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void showError(String msg) {
        // Hides the spinner that the action showed, then shows the message, so a failed request
        // does not leave the screen blocked.
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void setUserInfoSuccess(final UserInfoBean mUserInfoBean) {
        hideLoading();
        // A doType of 0 means no row started this request, so the response is neither cached nor
        // shown.
        if (doType == 0) {
            return;
        }
        userInfoBean = mUserInfoBean;
        // The updated profile is saved so that later reads of ShPrUtil, such as after editing the
        // introduction, see the new values.
        ShPrUtil.saveMyUserInfo(mUserInfoBean);
        // Each branch closes the dialog that started the request before refreshing its row. A
        // doType of 1 comes from the avatar upload chain, which has no dialog to close.
        if (doType == 1) {
            setUserHead();
        } else if (doType == 2) {
            hideEditFieldDialog();
            tvNickname.setText(mUserInfoBean.getUser_name());
        } else if (doType == 3) {
            hideEditFieldDialog();
            setIdentifier();
        } else if (doType == 4) {
            hideEditSexDialog();
            setSex();
        } else if (doType == 5) {
            hideBirthdayDialog();
            tvBirthday.setText(mUserInfoBean.getUser_birthday());
        } else if (doType == 7) {
            hideEditFieldDialog();
            tvSchool.setText(mUserInfoBean.getSchools());
        } else if (doType == 8) {
            hideCityDialog();
            tvLocaltion.setText(mUserInfoBean.getRegion_name());
        }
        // Cleared so a late or repeated response cannot refresh a row again.
        doType = 0;
    }

    @Override
    public void getCityListSuccess(final CityBeanResponse beanResponse) {
        // Hides the spinner shown in initViewClick, because no dialog will open in this case.
        if (null == beanResponse || null == beanResponse.getList()) {
            hideLoading();
            return;
        }
        //使用观察者模式更新UI数据
        Observable.create(new ObservableOnSubscribe<int[]>() {
            @Override
            public void subscribe(ObservableEmitter<int[]> emitter) throws Exception {
                //0是选中的省下标,1是选中的市下标
                int[] checkedIndex = new int[2];
                // -1 marks "not found yet" for both the province index and the district index.
                checkedIndex[0] = checkedIndex[1] = -1;
                List<DivisionBean> divisionList = beanResponse.getList();
                // If the stored region id is missing or cannot be parsed as an integer, regionId
                // stays 0 and matching relies on no district having id 0.
                int regionId = 0;
                try {
                    regionId = Integer.parseInt(userInfoBean.getRegion_id());
                } catch (Exception ignored) {
                }
                for (int i = 0; i < divisionList.size(); i++) {
                    // A new list is created for every province, even one with no districts. This
                    // keeps cityChildItems the same length as cityItems, which the picker and
                    // onOptionsSelect depend on.
                    List<CityBean> cityChildList = new ArrayList<>();
                    if (null == cityItems) {
                        cityItems = new ArrayList<>();
                    }
                    DivisionBean divisionBean = divisionList.get(i);
                    CityBean cityBean = new CityBean();
                    cityBean.setId(divisionBean.getRegion_id());
                    cityBean.setName(divisionBean.getDivision());
                    List<DistrictBean> districtList = divisionBean.getSon_list();
                    cityItems.add(cityBean);
                    if (null != districtList) {
                        for (int j = 0; j < districtList.size(); j++) {
                            if (null == cityChildList) {
                                cityChildList = new ArrayList<>();
                            }
                            DistrictBean districtBean = districtList.get(j);
                            CityBean cityBeanSon = new CityBean();
                            cityBeanSon.setId(districtBean.getRegion_id());
                            cityBeanSon.setName(districtBean.getDistrict());
                            cityBeanSon.setParentId(districtBean.getParent_id());
                            cityChildList.add(cityBeanSon);
                            // The district index is taken inside its own province's list. For
                            // example, a match on the third district of the second province gives
                            // checkedIndex[1] = 2.
                            if (regionId == districtBean.getRegion_id()) {
                                checkedIndex[1] = j;
                            }
                        }
                    }
                    if (null == cityChildItems) {
                        cityChildItems = new ArrayList<>();
                    }
                    if (null != cityChildList) {
                        cityChildItems.add(cityChildList);
                    }
                    // The province index is fixed at the first province in which a district
                    // matched. In the example above it becomes 1, giving the preselection [1, 2].
                    if (checkedIndex[1] != -1 && checkedIndex[0] == -1) {
                        checkedIndex[0] = i;
                    }
                }
                // With no match, both columns default to the first entry, so the picker opens at
                // [0, 0].
                if (checkedIndex[0] == -1) {
                    checkedIndex[0] = 0;
                }
                if (checkedIndex[1] == -1) {
                    checkedIndex[1] = 0;
                }
                emitter.onNext(checkedIndex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<int[]>() {
                               @Override
                               public void accept(int[] checkedIndex) throws Exception {
                                   hideLoading();
                                   // An empty division list never creates the lists, so they are
                                   // still null here and no dialog is shown.
                                   if (null == cityChildItems || null == cityItems) {
                                       return;
                                   }
                                   showCityDialog(checkedIndex[0], checkedIndex[1]);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors in the computation only stop the spinner. No message
                                   // is shown.
                                   hideLoading();
                               }
                           }
                );
    }

    @Override
    public void getUploadUrlFinished(TestResult<UploadUrlData> uploadUrlTestResult) {
        // A response without results ends the avatar chain here, before any upload starts.
        if (null == uploadUrlTestResult.getResults()) {
            hideLoading();
            showMessage(AppUtils.getString(this, R.string.ps_uploadimage_error));
            return;
        }
        // The remote file name is kept until uploadImgFinished, which sends it as the new head
        // URL.
        headUrl = uploadUrlTestResult.getResults().getFile();
        if (null != mPresenter) {
            // The file at picturePath is uploaded to the returned post target. The picked path
            // must still be set at this point.
            mPresenter.uploadImg(uploadUrlTestResult.getResults().getPost(), new File(picturePath));
        }
    }

    @Override
    public void uploadImgFinished(Boolean success) {
        // On success the spinner stays visible, and setUserInfoSuccess hides it after refreshing
        // the avatar, since doType is still 1. Tapping another row during this chain would change
        // doType and send the URL under the wrong type.
        if (success) {
            if (null != mPresenter) {
                mPresenter.setUserInfo(doType, headUrl);
            }
        } else {
            hideLoading();
            showMessage(AppUtils.getString(this, R.string.ps_uploadimage_error));
        }
    }

    @Override
    public void getQrCodeSuccess(Bitmap bitmap) {
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 is the image picker started from the avatar row. A null Intent, for example
        // after cancelling, does nothing.
        if (requestCode == 21) {
            if (null != data) {
                picturePath = data.getStringExtra("file_path");
                if (null != mPresenter) {
                    showLoading();
                    // Only the file name is sent. getFileName turns "/sdcard/DCIM/a.jpg" into
                    // "a.jpg".
                    mPresenter.getUploadUrlRequest(getFileName(picturePath));
                }
            }
        } else if (requestCode == Constants.REQUEST_CODE_EDITINTRODUCTION) {
            // The profile is reread from storage instead of from the result Intent, and this
            // happens whatever the resultCode is.
            userInfoBean = ShPrUtil.getMyUserInfo();
            tvIntroduction.setText(userInfoBean.getUser_detail());
        }
    }

    private void showSelectedDate(Calendar dataCalendar) {
        if (null == birthdayDialog) {
            // The picker is built once. The calendar argument is applied only on that first build,
            // and later calls reopen the same picker.
            birthdayDialog = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (null != mPresenter) {
                        showLoading();
                        // The chosen date is sent as "yyyy-MM-dd", the same pattern used to parse
                        // it when the picker opens.
                        mPresenter.setUserInfo(doType,
                                AppUtils.dateToString(date, "yyyy-MM-dd"));
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(AppUtils.getString(this, R.string.common_cancel))
                    .setSubmitText(AppUtils.getString(this, R.string.common_confirm))
                    .setSubCalSize(16)
                    .setContentTextSize(16)
                    .setTitleSize(14)
                    .setTitleText("").setOutSideCancelable(true).isCyclic(true)
                    .setTitleColor(getResources().getColor(R.color.common_title))
                    .setSubmitColor(getResources().getColor(R.color.common_edit_hint))
                    .setCancelColor(getResources().getColor(R.color.common_edit_hint))
                    .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                    .setDividerColor(getResources().getColor(R.color.common_line))
                    .setTextColorCenter(getResources().getColor(R.color.common_title))
                    .setTextColorOut(getResources().getColor(R.color.common_line))
                    .setDate(dataCalendar)
                    .setTextXOffset(-45, 0, 45, 0, 0, 0)
                    .setLineSpacingMultiplier(2.0f)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false).isDialog(true).build();
            // Stretches the picker container to full width and anchors it to the bottom. The
            // window dims the screen behind it at 0.7 and slides in from the bottom.
            Dialog mDialog = birthdayDialog.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                birthdayDialog.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setDimAmount(0.7f);
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }
        birthdayDialog.show();
    }

    private void hideBirthdayDialog() {
        if (null != birthdayDialog && birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
    }

    private void showCityDialog(int options1, int options2) {
        if (null == cityDialog) {
            // The options are built once with the selection given on the first call. Both columns
            // are non-cyclic and the third column is not used.
            cityDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The district is looked up by both column indexes in the parallel lists, and
                    // only the district's id is sent, not the province's.
                    int cityId = cityChildItems.get(options1).get(options2).getId();
                    if (null != mPresenter) {
                        showLoading();
                        mPresenter.setUserInfo(doType, String.valueOf(cityId));
                    }
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }
            })
                    .setCancelText(AppUtils.getString(this, R.string.common_cancel))
                    .setSubmitText(AppUtils.getString(this, R.string.common_confirm))
                    .setSubCalSize(16)
                    .setContentTextSize(16)
                    .setTitleSize(14)
                    .setTitleText("").setOutSideCancelable(true)
                    .setTitleColor(getResources().getColor(R.color.common_title))
                    .setSubmitColor(getResources().getColor(R.color.common_edit_hint))
                    .setCancelColor(getResources().getColor(R.color.common_edit_hint))
                    .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                    .setDividerColor(getResources().getColor(R.color.common_line))
                    .setTextColorCenter(getResources().getColor(R.color.common_title))
                    .setTextColorOut(getResources().getColor(R.color.common_line))
                    .setTextXOffset(0, 0, 0)
                    .setLineSpacingMultiplier(2.0f)
                    .setCyclic(false, false, false)
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .setSelectOptions(options1, options2)
                    .isDialog(true).build();
            // A null third list gives a two-column linked picker, so the district column follows
            // the province that is selected.
            cityDialog.setPicker(cityItems, cityChildItems, null);
            Dialog mDialog = cityDialog.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                cityDialog.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setDimAmount(0.7f);
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }
        cityDialog.show();
    }

    private void hideCityDialog() {
        if (null != cityDialog && cityDialog.isShowing()) {
            cityDialog.dismiss();
        }
    }

    private String getFileName(String pathandname) {
        // Keeps the text after the last slash. A path with no slash falls back to "1.jpg".
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1, pathandname.length());
        } else {
            return "1.jpg";
        }
    }

}
