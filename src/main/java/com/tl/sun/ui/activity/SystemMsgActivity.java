/*
 * Lists messages fetched from ucenter/msg_list as parent rows, each with one child, in a
 * pull-to-refresh RecyclerView, and posts to ucenter/read_flag to mark all messages, or a single
 * one, as read. Loads start from onStart, pull-down, load-more and a successful mark-all. Each
 * load clears sourceItems and displayItems in onBefore; a reply with ret 0 and code 1 is then
 * turned into items by appendMessages and copied into displayItems. All of these paths share the
 * pageIndex field. An ItemReadEvent starts a read_flag call for one message, and on success that
 * message's parent and child flags are set in place.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.ItemReadEvent;
import com.tl.sun.model.ChildMsg;
import com.tl.sun.model.Level0Item;
import com.tl.sun.model.SystemMsgBean;
import com.tl.sun.ui.adapter.MessageAdapter;
import com.tl.sun.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SystemMsgActivity extends BaseActivity {
    /**
     * Holds the parsed parent items from the latest response: it is created in initViews, emptied
     * in every load's onBefore and refilled by appendMessages.
     */
    private ArrayList<MultiItemEntity> sourceItems;


    @Bind(R.id.tv_set_read)
    TextView mTvSetRead;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRelativeLayout;
    @Bind(R.id.recycleview)
    RecyclerView mRecycleview;
    @Bind(R.id.tv_message_null)
    TextView mTvMessageNull;
    private MessageAdapter adapter;
    @Bind(R.id.springView)
    SpringView mSpringView;

    /**
     * Starts at 1; appendMessages raises it after each non-empty response, pull-to-refresh resets
     * it, and mark-all-read lowers it by one before reloading.
     */
    private int pageIndex = 1;
    /**
     * This is the list handed to MessageAdapter, so changes here reach the screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<MultiItemEntity> displayItems = new ArrayList<>();

    /**
     * Builds an explicit intent from the application context with no extras, since this screen
     * reads nothing from its launching intent.
     */
    public static Intent newIntent() {
        Intent intent = new Intent();
        intent.setClass(AppContext.getInstance(), SystemMsgActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        // initViews must run before any load, because each request's onBefore clears sourceItems
        // and notifies the adapter, and both are created there.
        initViews();
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so coming back from another screen reloads
        // the whole list with current read flags.
        loadPage(pageIndex);
    }

    private void initListeners() {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts over from the first page, and resetting the field also lets an
                // empty first response show the empty-message view.
                pageIndex = 1;
                displayItems.clear();
                loadPage(pageIndex);
            }

            @Override
            public void onLoadmore() {
                // Load-more passes the current field value, which is 2 after one successful load.
                loadPage(pageIndex);
            }
        });
    }

    private void loadPage(final int pageIndex) {
        // Headers are rebuilt before each request and set on the shared OkGo instance, so they
        // also apply to later OkGo requests.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // Only the headers go with this call; the pageIndex argument is used locally by
        // handleResponse and is not sent.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/msg_list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Both lists are emptied before every request, so each successful load
                        // replaces the shown rows instead of adding to them, and after an error
                        // they stay empty.
                        sourceItems.clear();
                        displayItems.clear();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the refresh or load-more animation so the SpringView is not left
                        // spinning after a failed request.
                        mSpringView.onFinishFreshAndLoad();
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        // The animation is stopped before parsing, so it ends even when the body
                        // cannot be parsed and the catch below swallows the error.
                        mSpringView.onFinishFreshAndLoad();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("ret");
                            String code = jsonObject.getString("code");
                            // The value is unused, but getString throws if msg is absent, so a
                            // body that lacks any of ret, code and msg updates nothing.
                            jsonObject.getString("msg");

                            if (ret.equals("0") && code.equals("1")) {
                                Gson gson = new Gson();
                                SystemMsgBean systemMsgBean = gson.fromJson(s, SystemMsgBean.class);
                                List<SystemMsgBean.RetDataBean> ret_data = systemMsgBean.getRet_data();
                                // Here pageIndex is the loadPage argument, which shadows the
                                // field, so an empty list counts as no data only on a first-page
                                // load, for example after a refresh.
                                if (ret_data.size() == 0 && pageIndex == 1) {
                                    ToastUtils.show("无数据");
                                    mTvMessageNull.setVisibility(View.VISIBLE);
                                    mRecycleview.setVisibility(View.GONE);
                                } else {
                                    mTvMessageNull.setVisibility(View.GONE);
                                    mRecycleview.setVisibility(View.VISIBLE);
                                    // An empty list on a later page also lands here, and
                                    // appendMessages then leaves the field unchanged.
                                    appendMessages(ret_data);
                                }
                            } else if (ret.equals("0") && code.equals("2")) {
                                // Code 2 shows the empty view on any page and shows no toast.
                                mTvMessageNull.setVisibility(View.VISIBLE);
                                mRecycleview.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    private void appendMessages(List<SystemMsgBean.RetDataBean> ret_data) {
        // The field is incremented first so the checks below see the new value; starting from 1, a
        // non-empty response leaves it at 2.
        pageIndex++;
        if (pageIndex >= 2 && ret_data.size() > 0) {
            for (int i = 0; i < ret_data.size(); i++) {
            /*一级数据元素*/
                Level0Item level0Item = new Level0Item();
                level0Item.setId(ret_data.get(i).getMsg_id());
                level0Item.setTitle(ret_data.get(i).getTitle());
                level0Item.setContent(ret_data.get(i).getContent());
                level0Item.setReadFlag(ret_data.get(i).getReadFlag());
                level0Item.setSend_date(ret_data.get(i).getSend_date());
            /*二级元素*/
                ChildMsg childMsg = new ChildMsg();
                childMsg.setMsgId(ret_data.get(i).getMsg_id());
                childMsg.setTitle(ret_data.get(i).getTitle());
                childMsg.setContent(ret_data.get(i).getContent());
                childMsg.setRead_flag(ret_data.get(i).getReadFlag());
                childMsg.setSend_date(ret_data.get(i).getSend_date());
                // Each message becomes a parent item holding one child with the same id, title,
                // content, read flag and date.
                level0Item.addSubItem(childMsg);

                sourceItems.add(level0Item);
            }
            // sourceItems was emptied in onBefore, so this copies only the items built from the
            // current response.
            for (MultiItemEntity item : sourceItems) {
                displayItems.add(item);
            }
            adapter.notifyDataSetChanged();
        } else if (pageIndex >= 2 && ret_data.size() <= 0) {
            // An empty response undoes the increment, so the field keeps its value: for example, 3
            // goes to 4 and back to 3.
            pageIndex = pageIndex - 1;
        }


    }

    private void initViews() {
        mTvGenericTitle.setText("系统消息");
        sourceItems = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(displayItems);
        mRecycleview.setAdapter(adapter);
    }

    @OnClick(R.id.tv_set_read)
    public void onClick() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // Unlike markSubItemRead, this call sends no msg_id, so the request carries only the
        // common headers.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/read_flag")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        com.orhanobut.logger.Logger.d(s, new Object[0]);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("ret");
                            String code = jsonObject.getString("code");
                            jsonObject.getString("msg");

                            if (ret.equals("0") && code.equals("1")) {
                                ToastUtils.show("标记已读成功");
                                // step back so the reload fetches the current page again
                                pageIndex = pageIndex - 1;
                                // With the field at 2 after one load, it drops to 1, the reload
                                // clears both lists in onBefore, and a non-empty response raises
                                // it back to 2.
                                loadPage(pageIndex);
                            } else if (ret.equals("1")) {
                                if (code.equals("-1")) {

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemReadEvent event) {
        markSubItemRead(event.getItem(), event.getPosition());
    }

    private void markSubItemRead(final Level0Item item, final int position) {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // Unlike the mark-all call, this one sends the parent item's id as msg_id.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/read_flag")
                .params("msg_id", item.getId())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        com.orhanobut.logger.Logger.d(s, new Object[0]);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("ret");
                            String code = jsonObject.getString("code");
                            jsonObject.getString("msg");

                            if (ret.equals("0") && code.equals("1")) {
                                // The parent and child flags are both set to "1" so the row and
                                // its child agree without a reload. If the child at position is
                                // not a ChildMsg, the assignment throws and the catch below drops
                                // the update.
                                ChildMsg childMsgItem = item.getSubItem(position);
                                item.setReadFlag("1");
                                childMsgItem.setRead_flag("1");
                                // The whole list is redrawn because the changed parent's adapter
                                // position is not known here.
                                adapter.notifyDataSetChanged();
                            } else if (ret.equals("1")) {
                                if (code.equals("-1")) {

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }
}
