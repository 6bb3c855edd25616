/*
 * Stand-in for the IM UI kit's one-to-one chat screen (the kit is an outside library that no
 * registry serves), built in code. Extra "account": the other side. It lists the session's
 * messages from the IM SDK, oldest first, and those that arrive while it is open; sends the typed
 * text as the app's session customization makes it; "Voice" (SpeedRecognizeDialog) and "Speech"
 * (SpeedRecognizeDialog2) record a voice message: a first tap records, a second stops. "+" opens
 * the input panel: the customization's actions, then the kit's own location entry (when the app
 * gave a location provider) and video entry (a picked video, previewed in VideoPlayActivity).
 * Actions get a Container of this screen, and the results of screens they start, unless
 * cancelled. A tap on a location message shows the place through the location provider; other
 * taps go to the customization. The title bar holds the customization's buttons. shareFaceBook
 * (an app addition) offers an invitation to the Facebook app, or to any app if it is missing.
 * With extra "type" Team, "account" is a team: its group chat, titled by the team's name, with
 * the app's team customization, and "Add members" in the title bar: friends picked in
 * /uikit/MemberListActivity (type 3, the team's members flagged) join the team.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.dialog.SpeedRecognizeDialog;
import com.netease.nim.uikit.business.session.dialog.SpeedRecognizeDialog2;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes team sessions as well as one-to-one ones, choosing between them by the extra "type",
 * whereas the IM UI kit opens a group chat in its own TeamMessageActivity, which
 * NimUIKit.startTeamSession starts there.
 */
public class P2PMessageActivity extends UI implements ModuleProxy {
    /** A request code outside the actions' (theirs are 256 and up). */
    private static final int ADD_MEMBERS = 1;

    private String account;
    private SessionTypeEnum sessionType;
    private Container container;
    private SessionCustomization customization;
    private final List<BaseAction> actions = new ArrayList<>();
    private final List<IMMessage> messages = new ArrayList<>();
    private ArrayAdapter<String> rows;
    private BaseAdapter panelAdapter;
    private GridView panel;
    private EditText input;
    private SpeedRecognizeDialog voice;
    private SpeedRecognizeDialog2 speech;
    private boolean voiceOn, speechOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        sessionType = getIntent().hasExtra("type") ? (SessionTypeEnum) getIntent().getSerializableExtra("type") : SessionTypeEnum.P2P;
        container = new Container(this, account, sessionType, this);
        customization = sessionType == SessionTypeEnum.P2P ? NimUIKit.getCommonP2PSessionCustomization()
                : NimUIKit.getCommonTeamSessionCustomization();
        if (customization == null) {
            customization = new SessionCustomization();
        }
        actions.addAll(customization.actions);
        if (NimUIKit.getLocationProvider() != null) {
            actions.add(new LocationAction());
        }
        actions.add(new VideoAction());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        Team team = sessionType == SessionTypeEnum.Team ? TeamDataCache.getInstance().getTeamById(account) : null;
        title.setText(team != null ? team.getName() : UserInfoHelper.getUserDisplayNameEx(account, getString(R.string.nim_me)));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (final SessionCustomization.OptionsButton option : customization.buttons) {
            Button button = new Button(this);
            button.setText(option.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option.onClick(P2PMessageActivity.this, v, account);
                }
            });
            bar.addView(button);
        }
        if (team != null) {
            bar.addView(button(R.id.nim_add_members, getString(R.string.nim_add_members)));
        }
        root.addView(bar);

        ListView list = new ListView(this);
        list.setId(R.id.nim_message_list);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMessage(messages.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        input = new EditText(this);
        input.setId(R.id.nim_input_text);
        input.setHint(R.string.nim_input_hint);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(button(R.id.nim_send, getString(R.string.nim_send)));
        inputBar.addView(button(R.id.nim_voice, getString(R.string.nim_voice)));
        inputBar.addView(button(R.id.nim_speech, getString(R.string.nim_speech)));
        inputBar.addView(button(R.id.nim_more, "+"));
        root.addView(inputBar);

        panel = new GridView(this);
        panel.setId(R.id.nim_actions);
        panel.setNumColumns(4);
        panel.setVisibility(View.GONE);
        panelAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return actions.size();
            }

            @Override
            public Object getItem(int position) {
                return actions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView == null ? new TextView(P2PMessageActivity.this) : (TextView) convertView;
                item.setText(actions.get(position).getTitleId());
                item.setCompoundDrawablesWithIntrinsicBounds(0, actions.get(position).getIconResId(), 0, 0);
                return item;
            }
        };
        panel.setAdapter(panelAdapter);
        panel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actions.get(position).onClick(panel);
            }
        });
        root.addView(panel);
        setContentView(root);
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(clicks);
        return button;
    }

    private final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.nim_send) {
                String text = input.getText().toString();
                if (text.length() > 0) {
                    sendMessage(customization.createTextMessage(container, text));
                    input.setText("");
                }
            } else if (id == R.id.nim_voice) {
                if (voice == null) {
                    voice = new SpeedRecognizeDialog(P2PMessageActivity.this, container);
                    voice.setType(1);
                }
                if (voiceOn) {
                    voice.stopRecognize(null);
                    voice.updateButton(View.VISIBLE);
                } else {
                    voice.show();
                    voice.startRecognize(null);
                }
                voiceOn = !voiceOn;
            } else if (id == R.id.nim_speech) {
                if (speech == null) {
                    speech = new SpeedRecognizeDialog2(P2PMessageActivity.this, container);
                }
                if (speechOn) {
                    speech.stopRecognize(null);
                    speech.updateButton(View.VISIBLE);
                } else {
                    speech.show();
                    speech.startRecognize(null);
                }
                speechOn = !speechOn;
            } else if (id == R.id.nim_more) {
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (id == R.id.nim_add_members) {
                ARouter.getInstance().build("/uikit/MemberListActivity").withInt("type", 3).withString("account", account)
                        .withString("memberAccounts", TextUtils.join(",", ImWorld.teamMembers(account)))
                        .navigation(P2PMessageActivity.this, ADD_MEMBERS);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        panelAdapter.notifyDataSetChanged();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgService.class).queryMessageList(account, sessionType).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                messages.clear();
                rows.clear();
                for (IMMessage message : list) {
                    show(message);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null, SessionTypeEnum.None);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
    }

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            for (IMMessage message : list) {
                show(message);
            }
        }
    };

    @Override
    public boolean sendMessage(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        show(msg);
        return true;
    }

    private void show(IMMessage message) {
        if (message.getSessionType() != sessionType || !account.equals(message.getSessionId())) {
            return;
        }
        String text = message.getContent() == null ? "" : message.getContent();
        if (message.getAttachment() instanceof AudioAttachment) {
            text = "[" + getString(R.string.nim_voice) + " " + ((AudioAttachment) message.getAttachment()).getDuration() / 1000 + "s] " + text;
        } else if (message.getAttachment() instanceof LocationAttachment) {
            text = "[" + getString(R.string.nim_input_panel_location) + "] " + ((LocationAttachment) message.getAttachment()).getAddress();
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            text = "[" + getString(R.string.nim_input_panel_video) + "]";
        }
        messages.add(message);
        rows.add(UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), getString(R.string.nim_me)) + ": " + text);
    }

    private void openMessage(IMMessage message) {
        if (message.getAttachment() instanceof LocationAttachment && NimUIKit.getLocationProvider() != null) {
            LocationAttachment place = (LocationAttachment) message.getAttachment();
            NimUIKit.getLocationProvider().openMap(this, place.getLongitude(), place.getLatitude(), place.getAddress());
        } else {
            customization.onMessageClick(container, message);
        }
    }

    public void shareFaceBook() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.nim_share_text));
        try {
            startActivity(new Intent(share).setPackage("com.facebook.katana"));
        } catch (ActivityNotFoundException e) {
            startActivity(Intent.createChooser(share, null));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (resultCode != RESULT_CANCELED && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        } else if (requestCode == ADD_MEMBERS && resultCode == RESULT_OK) {
            NIMClient.getService(TeamService.class).addMembers(account, data.getStringArrayListExtra("RESULT_DATA"));
        }
    }

    /** The kit's location entry: a place from the app's location provider, sent to the session. */
    private static class LocationAction extends BaseAction {
        LocationAction() {
            super(0, R.string.nim_input_panel_location);
        }

        @Override
        public void onClick(GridView view) {
            NimUIKit.getLocationProvider().requestLocation(getActivity(), new LocationProvider.Callback() {
                @Override
                public void onSuccess(double longitude, double latitude, String address) {
                    sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address));
                }
            });
        }
    }

    /** The kit's video entry: a picked video, copied, previewed, and sent if the preview says so (1). */
    private static class VideoAction extends BaseAction {
        private File file;

        VideoAction() {
            super(0, R.string.nim_input_panel_video);
        }

        @Override
        public void onClick(GridView view) {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), makeRequestCode(1));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 1 && data != null && data.getData() != null) {
                file = new File(getActivity().getCacheDir(), "video_" + System.nanoTime() + ".mp4");
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                getActivity().startActivityForResult(new Intent(getActivity(), VideoPlayActivity.class)
                        .putExtra("path", file.getPath()), makeRequestCode(2));
            } else if (requestCode == 2 && resultCode == 1) {
                sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file));
            }
        }
    }
}
