/*
 * Binds a selectable member list in which each row shows a Contracts name, avatar and check icon.
 * The from mode, fixed at construction, sets the selection rules. Modes 0 and 3 let many rows be
 * toggled, any other value keeps at most one selected, and in mode 3 existing members show as
 * checked. Taps flip the selected flag directly on the shared Contracts objects, so the caller
 * reads the choice back from the list it passed in. Rows marked as members cannot be toggled.
 */
package com.melletix.conversation_lib.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.melletix.conversation_lib.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.VH> {
    private List<Contracts> mDatas;
    private ItemClick mItemClick;
    private RequestOptions options;
    private Activity mActivity;
    /**
     * Position of the last tapped row, or -1 before any tap. It is used to redraw that row when
     * the next tap may have cleared it.
     */
    private int last=-1;
    /**
     * Selection mode; it is read on every bind and every tap.
     */
    private int from=0;
    public MemberListAdapter(int from,List<Contracts> mDatas, Activity activity) {
        this.mDatas = mDatas;
        this.from=from;
        mActivity = activity;
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ps_userhead_def)
                .error(R.mipmap.ps_userhead_def)
                .override(100, 100);
    }

    /**
     * Replaces the list reference and redraws every row; last still points at an index in the old
     * list.
     */
    public void update(List<Contracts> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contracts_item9, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final Contracts contracts = mDatas.get(position);
        // The shared row layout's action icons all stay hidden in this list.
        holder.invite.setVisibility(View.GONE);
        holder.chat.setVisibility(View.GONE);
        holder.add.setVisibility(View.GONE);
        holder.remove.setVisibility(View.GONE);

        // The avatar has its own listener, so tapping it opens the profile instead of toggling the
        // row.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/demo/UserProfileActivity")
                        .withString("id", contracts.getYunxin_accid())
                        .navigation();
            }
        });
        holder.name.setText(contracts.getUser_name());
        Glide.with(mActivity).load(contracts.getHead_url()).apply(options).into(holder.head);
        // When from is 3, member rows are drawn as selected even when not selected.
        if(from==3){
            if(contracts.isMember()){
                holder.is_se.setImageResource(R.mipmap.social_shareon);
            }else if(contracts.isSelected()){
                holder.is_se.setImageResource(R.mipmap.social_shareon);
            }else{
                holder.is_se.setImageResource(R.mipmap.social_share);
            }
        }else{
            if(contracts.isSelected()){
                holder.is_se.setImageResource(R.mipmap.social_shareon);
            }else{
                holder.is_se.setImageResource(R.mipmap.social_share);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member rows are fixed: a tap neither changes their flag nor redraws anything.
                if(!contracts.isMember()){
                    // Modes 0 and 3 toggle only the tapped row.
                    if(from==0||from==3){
                        if(contracts.isSelected()){
                            contracts.setSelected(false);
                        }else{
                            contracts.setSelected(true);
                        }
                    }else{
                        // single selection: clear every other item first
                        for(Contracts contract:mDatas){
                            // Rows are matched by yunxin accid, so another row with the same accid
                            // as the tapped one keeps its flag.
                            if(!contract.getYunxin_accid().equals(contracts.getYunxin_accid())){
                                contract.setSelected(false);
                            }
                        }
                        if(contracts.isSelected()){
                            contracts.setSelected(false);
                        }else{
                            contracts.setSelected(true);
                        }
                    }

                    // Redraws the previous row and the current one. Example in single mode:
                    // tapping row 0 selects it and sets last to 0. Tapping row 2 then clears row
                    // 0, selects row 2, redraws rows 0 and 2, and sets last to 2.
                    if(last!=-1){
                        notifyItemChanged(last);
                    }
                    notifyItemChanged(position);
                    last=position;
                }
            }
        });
    }

    public ItemClick getItemClick() {
        return mItemClick;
    }

    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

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
        /**
         * Check icon: social_shareon means checked and social_share means unchecked.
         */
        private ImageView is_se;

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
            is_se = itemView.findViewById(R.id.is_se);
            list_c = itemView.findViewById(R.id.list_c);
        }
    }

    /**
     * Same two callbacks as ContractsAdapter.ItemClick, stored through setItemClick.
     */
    public interface ItemClick {
        void addFriend();

        void del(String user_id);
    }
}
