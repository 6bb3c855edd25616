/*
 * Binds a contacts list in which each Contracts item is either a header row or a person row,
 * chosen by getItemType. Person rows show a name and avatar, and their friend and invite flags
 * decide which chat, add, remove or invite icons appear. Taps open the profile route, start a NIM
 * one-to-one session, or call the backend through RetrofitHelper. Results the host must act on, an
 * allowed add or a confirmed delete, go to the ItemClick callback set with setItemClick. The list
 * is only read here and replaced as a whole by update.
 */
package com.melletix.conversation_lib.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.model.bean.Contracts;
import com.zendaren.commonlib.model.conversationbean.AddFriendsDetaileBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.activity.MoreContracts;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.session.SessionHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractsAdapter extends RecyclerView.Adapter<ContractsAdapter.VH> {
    /**
     * Backing list; getItemCount returns its size and onBindViewHolder reads from it, so it must
     * not be null.
     */
    private List<Contracts> mDatas;
    private ItemClick mItemClick;
    /**
     * Glide settings shared by every avatar: the decoded 100x100 resource is cached on disk, and
     * the default head shows while loading or on error.
     */
    private RequestOptions options;
    private Activity mActivity;

    public ContractsAdapter(List<Contracts> mDatas, Activity activity) {
        this.mDatas = mDatas;
        mActivity = activity;
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ps_userhead_def)
                .error(R.mipmap.ps_userhead_def)
                .override(100, 100);
    }

    /**
     * Swaps in the new list reference and redraws every row, rather than working out which items
     * changed.
     */
    public void update(List<Contracts> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item type uses this one layout; onBindViewHolder picks the section to show by
        // visibility.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contracts_item1, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final Contracts contracts = mDatas.get(position);
        // Type 1 shows only the possible_c header, and tapping it opens MoreContracts.
        if (contracts.getItemType() == 1) {
            holder.possible_c.setVisibility(View.VISIBLE);
            holder.possible_c2.setVisibility(View.GONE);
            holder.list_c.setVisibility(View.GONE);
            holder.possible_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MoreContracts.class);
                    mActivity.startActivity(intent);
                }
            });
        } else if (contracts.getItemType() == 2) {
            holder.possible_c.setVisibility(View.GONE);
            holder.possible_c2.setVisibility(View.VISIBLE);
            holder.list_c.setVisibility(View.GONE);
        } else {
            holder.possible_c.setVisibility(View.GONE);
            holder.possible_c2.setVisibility(View.GONE);
            holder.list_c.setVisibility(View.VISIBLE);
            // Friend rows show chat, add and remove, and hide invite.
            if (contracts.getFriend() == 0) {//是好友
                holder.invite.setVisibility(View.GONE);
                holder.chat.setVisibility(View.VISIBLE);
                holder.add.setVisibility(View.VISIBLE);
                holder.remove.setVisibility(View.VISIBLE);
                holder.list_c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contracts.getFriend() == 0) {
                            ARouter.getInstance()
                                    .build("/demo/UserProfileActivity")
                                    .withString("id", contracts.getYunxin_accid())
                                    .navigation();
                        }
                    }
                });

                holder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contracts.getFriend() == 0) {
                            ARouter.getInstance()
                                    .build("/demo/UserProfileActivity")
                                    .withString("id", contracts.getYunxin_accid())
                                    .navigation();
                        }
                    }
                });
            } else {//不是好友
                // Non-friend rows never offer add or remove.
                holder.add.setVisibility(View.GONE);
                holder.remove.setVisibility(View.GONE);
                // Each non-friend branch sets both chat and invite, so a reused row
                // never keeps the other state's icon.
                if (contracts.getCan_invite() == 0) {//发过邀请
                    Log.e("aaa", "-----" + contracts.getYunxin_accid());
                    holder.chat.setVisibility(View.VISIBLE);
                    holder.invite.setVisibility(View.GONE);
                } else {//没发过邀请
                    holder.chat.setVisibility(View.GONE);
                    holder.invite.setVisibility(View.VISIBLE);

                }
            }
            holder.name.setText(contracts.getUser_name());
            // Loads the contact's avatar URL with the shared options; a failed load shows the
            // default head.
            Glide.with(mActivity).load(contracts.getHead_url()).apply(options).into(holder.head);

            // Set for every person row, this listener replaces the one set in the friend branch.
            // Whether a row tap opens the profile therefore depends on can_invite being 0.
            holder.list_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("aaa", "contracts:::" + contracts.getUser_name() + "-" + contracts.getCan_invite());
                    if (contracts.getCan_invite() == 0) {
                        ARouter.getInstance()
                                .build("/demo/UserProfileActivity")
                                .withString("id", contracts.getYunxin_accid())
                                .navigation();
                    }
                }
            });

            // The same applies to the avatar: the profile route gets the contact's yunxin accid as
            // "id" only when can_invite is 0.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contracts.getCan_invite() == 0) {
                        ARouter.getInstance()
                                .build("/demo/UserProfileActivity")
                                .withString("id", contracts.getYunxin_accid())
                                .navigation();
                    }
                }
            });
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog covers the screen until the check returns, and both
                    // callbacks dismiss it.
                    final LoadingDialog dialog = new LoadingDialog(mActivity);
                    dialog.show();
                    // user_id is a string parsed with Integer.parseInt, so a non-numeric or
                    // out-of-range id throws NumberFormatException inside the click.
                    RetrofitHelper.getApi().isCanAddFriends2(Integer.parseInt(contracts.getUser_id()),contracts.getYunxin_accid()).enqueue(new Callback<TestResult<AddFriendsDetaileBean>>() {
                        @Override
                        public void onResponse(Call<TestResult<AddFriendsDetaileBean>> call, Response<TestResult<AddFriendsDetaileBean>> response) {
                            // Only a code of 200 with a callback set reaches ItemClick.addFriend.
                            // A missing body, any other code or no callback all show "error"; for
                            // example, a body with code 500 gives the "error" toast and closes the
                            // dialog.
                            if (mItemClick != null && response.body() != null && response.body().getCode() == 200) {
                                Log.e("aaa","code::onSuccess");
                                mItemClick.addFriend();
                            } else{
                                ToastUtils.showToast(mActivity, "error");
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<TestResult<AddFriendsDetaileBean>> call, Throwable t) {
                            ToastUtils.showToast(mActivity, t.getMessage());
                            dialog.dismiss();
                        }
                    });
                }
            });

            holder.chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a one-to-one chat keyed by the contact's yunxin accid.
                    SessionHelper.startP2PSession(mActivity, contracts.getYunxin_accid());
                }
            });

            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback the tap does nothing, because deletion is left to the
                    // host.
                    if (mItemClick != null) {
                        new AlertDialog.Builder(mActivity)
                                .setMessage(mActivity.getString(R.string.wdqw))
                                .setNegativeButton(AppUtils.getString(mActivity, R.string.common_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(AppUtils.getString(mActivity, R.string.common_confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The host receives the user_id string, not the accid;
                                        // cancel only closes the dialog.
                                        mItemClick.del(contracts.getUser_id());
                                    }
                                })
                                .show();
                    }
                }
            });
            holder.invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LoadingDialog dialog = new LoadingDialog(mActivity);
                    // Not cancelable, so the user waits for the invite call to finish.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Sends the invite by the contact's phone number through the backend.
                    RetrofitHelper.getApi().sendFiend(contracts.getPhone()).enqueue(new Callback<TestResult>() {
                        @Override
                        public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                            dialog.dismiss();
                            // Code 200 shows the success string, and any other code shows the
                            // server's message. A null body or a network failure only closes the
                            // dialog.
                            if (response.body() != null && response.body().getCode() == 200) {
                                ToastUtils.showToast(mActivity, mActivity.getString(R.string.success));
                            } else if (response.body() != null) {
                                ToastUtils.showToast(mActivity, response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<TestResult> call, Throwable t) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    public ItemClick getItemClick() {
        return mItemClick;
    }

    /**
     * The host registers its add and delete handling here. Clicks read the field when they fire,
     * so a later call takes effect on rows already bound.
     */
    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds one row's views; the contact_im ids map to name (6), avatar (7), chat (1), add (2),
     * remove (3) and invite (4).
     */
    static class VH extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView possible_c2;
        private LinearLayout possible_c;
        private RoundedImageView head;
        private ImageView chat;
        private ImageView add;
        private ImageView remove;
        private TextView invite;
        private LinearLayout list_c;

        VH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_im_6);
            possible_c2 = itemView.findViewById(R.id.possible_c2);
            possible_c = itemView.findViewById(R.id.possible_c);
            head = itemView.findViewById(R.id.contact_im_7);
            chat = itemView.findViewById(R.id.contact_im_1);
            add = itemView.findViewById(R.id.contact_im_2);
            remove = itemView.findViewById(R.id.contact_im_3);
            invite = itemView.findViewById(R.id.contact_im_4);
            list_c = itemView.findViewById(R.id.list_c);
        }
    }

    /**
     * Callbacks the host implements: addFriend once the backend allows an add, and del with the
     * user_id after the user confirms removal.
     */
    public interface ItemClick {
        void addFriend();

        void del(String user_id);
    }
}
