/*
 * Shows a price quote for a package and sends it for payment. onCreate reads package_id and type
 * from the intent extras, binds views, registers with EventBus and asks for a quote (req_type "1")
 * with no coupon; the reply fills orderEntity and the amount shown. Clicks let the user enter a
 * coupon (which repeats the quote), switch between pay types "1" and "2" (which changes the amount
 * shown) and submit, which posts req_type "2" with the shown amount and passes the returned order
 * to PayPresenter. The payment outcome comes back through PayCallback or a PayResultEvent: success
 * closes the screen, failure clears the coupon box.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.PayResultEvent;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.entity.OrderEntity;
import com.tl.sun.account.PayPresenter;
import com.tl.sun.account.view.PayCallback;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PackageTypeActivity extends BaseActivity implements PayCallback{

	/**
	 * Stays null unless a redirect is installed; each method below checks it first and, if
	 * PatchProxy takes the call, returns without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@Bind(R.id.rl_generic_back)
	RelativeLayout mRlGenericBack;
	@Bind(R.id.tv_generic_title)
	TextView mTvGenericTitle;
	@Bind(R.id.tv_type_name)
	TextView mTvTypeName;
	@Bind(R.id.tv_type_back)
	TextView mTvTypeBack;
	@Bind(R.id.tv_type_account)
	TextView mTvTypeAccount;
	@Bind(R.id.tv_type_num)
	TextView mTvTypeNum;
	@Bind(R.id.tv_type_coupon)
	TextView mTvTypeCoupon;
	@Bind(R.id.tv_pay_save)
	TextView mTvPaySave;
	@Bind(R.id.et_pay_code)
	EditText mEtPayCode;
	@Bind(R.id.tv_type_money)
	TextView mTvTypeMoney;
	@Bind(R.id.tv_type_alipay_money)
	TextView mTvTypeAlipayMoney;
	@Bind(R.id.tv_type_alipay_coupon)
	TextView mTvTypeAlipayCoupon;
	@Bind(R.id.iv_type_alipay)
	ImageView mIvTypeAlipay;
	@Bind(R.id.iv_type_wx)
	ImageView mIvTypeWx;

	/**
	 * "1" is set by the rl_type_alipay row and "2" by rl_type_wx; it decides the amount shown and
	 * is passed to PayPresenter.pay. The default "1" matches the Alipay check made visible in
	 * initViews.
	 */
	private String payType = "1";
	/**
	 * Null until the first quote reply arrives; selectPayType only changes the amount once this is
	 * set.
	 */
	private OrderEntity orderEntity;
	/**
	 * Stays empty if the intent has no extras; a bundle without the key sets it to null, because
	 * Bundle.getString returns null for a missing key.
	 */
	private String packageId = "";//套餐id
	private String productType = "";//产品类型
	private PayPresenter orderPresenter;
	@Bind(R.id.rl_type_coupon)
	RelativeLayout mRlTypeCoupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75)) {
			PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_type);
		// Must run before initViews, which writes to the bound view fields.
		ButterKnife.bind(this);
		// The extras are read before initViews because the first quote request sends packageId.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			packageId = bundle.getString("package_id");
			productType = bundle.getString("type");
		}
		// EventBus throws if the same subscriber registers twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 76)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 76);
			return;
		}
		super.onDestroy();
		// Unregistering stops PayResultEvent from reaching the destroyed activity.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private void initViews() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 77)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 77);
			return;
		}
		// The activity is passed both as the context and as the PayCallback that receives
		// onPaySuccess or onPayFailed.
		orderPresenter = new PayPresenter(this, this);
		// Title text meaning "Order submission".
		mTvGenericTitle.setText("订单提交");
		mIvTypeAlipay.setVisibility(View.VISIBLE);
		// An empty coupon asks for the plain package price.
		requestOrderByCoupon("");
	}

	@OnClick({R.id.tv_type_back, R.id.rl_generic_back, R.id.tv_type_coupon, R.id.tv_pay_save, R.id.rl_type_alipay, R.id.rl_type_wx, R.id.tv_pay_submit})
	public void onViewClicked(View view) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 78)) {
			PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 78);
			return;
		}
		// The cases must match the ids in @OnClick and in the view binder; an id with no case is
		// ignored.
		switch (view.getId()) {
		case R.id.tv_type_back:
		case R.id.rl_generic_back:
			finish();
			break;
			//显示优惠券输入
		case R.id.tv_type_coupon:
            // Shows the coupon input row and hides the link that opened it.
            mRlTypeCoupon.setVisibility(View.VISIBLE);
            mTvTypeCoupon.setVisibility(View.GONE);
			break;
			//保存优惠
		case R.id.tv_pay_save:
			String content = mEtPayCode.getText().toString();
			// Only a non-empty code is sent for a new quote; otherwise a toast says the coupon
			// cannot be empty.
			if (EmptyUtils.isNotEmpty(content)) {
				requestOrderByCoupon(content);
			} else {
				ToastUtils.show("优惠券不能为空");
			}
			break;
			//支付宝
		case R.id.rl_type_alipay:
			mIvTypeAlipay.setVisibility(View.VISIBLE);
			mIvTypeWx.setVisibility(View.GONE);
			payType = "1";
			selectPayType(payType);
			break;
			//微信
		case R.id.rl_type_wx:
			mIvTypeAlipay.setVisibility(View.GONE);
			mIvTypeWx.setVisibility(View.VISIBLE);
			payType = "2";
			selectPayType(payType);
			break;
			//提交
		case R.id.tv_pay_submit:
			// The amount is read back from the screen with its currency sign, and submitOrder
			// removes that sign.
			String coupon = mEtPayCode.getText().toString();
            String money = mTvTypeMoney.getText().toString();
			submitOrder(coupon, money);
			break;
		}
	}

	//是否显示支付宝优惠显示
	private void selectPayType(String payType) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, 79)) {
			PatchProxy.accessDispatchVoid(new Object[]{payType}, this, changeQuickRedirect, false, 79);
			return;
		}
		// The Alipay discount note is shown only for pay type "1".
		mTvTypeAlipayMoney.setVisibility(payType.equals("1") ? View.VISIBLE : View.GONE);
		if (orderEntity == null) return;
		if (payType.equals("1")) {
			// Worked example: sumPrice "100" gives Double 100.0, minus 1 is 99.0, so the text is
			// "￥99.0"; pay type "2" shows "￥100" unchanged.
			mTvTypeMoney.setText("￥" + (Double.valueOf(orderEntity.getSumPrice()) - 1));
		} else {
			mTvTypeMoney.setText("￥" + orderEntity.getSumPrice());
		}

	}

	/**
	 * Posts a quote request. coupon is "" for the first quote and the entered code afterwards, and
	 * the callback also reads it to decide whether to warn about an expired coupon.
	 */
	private void requestOrderByCoupon(final String coupon) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, false, 80)) {
			PatchProxy.accessDispatchVoid(new Object[]{coupon}, this, changeQuickRedirect, false, 80);
			return;
		}
		Map<String, String> params = new HashMap<>();
		// req_type "1" marks a quote; submitOrder sends the same fields with req_type "2" plus
		// money.
		params.put("req_type", "1");
		params.put("balance_flag", "false");
		params.put("coupon", coupon);
		params.put("pak_id", packageId);

		params.put("exec_type", "add_time");
		params.put("num", "1");
		params.put("terminal_type", "Android");
		params.put("add_terminal", "0");
		params.put("username", UserInfoManager.getInstance().getUsername());
		JSONObject jsonObject = new JSONObject(params);
		// These headers are added to OkGo's shared headers, so they also go out on later OkGo
		// requests.
		OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(PackageTypeActivity.this));
		PostRequest postRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "core/bus/gateway").upJson(jsonObject).tag("order");
		postRequest.execute(new StringCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onSuccess(String s, Call call, Response response) {
				parseOrderResponse(s, call, response);
			}

			public void parseOrderResponse(String data, Call call, Response response) {
				if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, call, response}, this, changeQuickRedirect, false, 351)) {
					PatchProxy.accessDispatchVoid(new Object[]{data, call, response}, this, changeQuickRedirect, false, 351);
					return;
				}
				Gson gson = new Gson();
				Type type = new TypeToken<BaseModel<OrderEntity>>() {
				}.getType();
				BaseModel<OrderEntity> baseModel;
				try {
					// The reply is first parsed with data as an OrderEntity.
					baseModel = gson.fromJson(data, type);
				} catch (JsonSyntaxException je) {
					// If data does not fit OrderEntity, the reply is parsed again as a raw
					// BaseModel so ret and msg can still be read.
					baseModel = gson.fromJson(data, BaseModel.class);
				}
				// ret "0" is the success branch; the other branch shows the server message.
				if (baseModel.getRet().equals("0")) {
					//优惠券
					if (baseModel.getMsg().equals("优惠券不存在") || baseModel.getMsg().equals("该券已失效")) {
						ToastUtils.show(baseModel.getMsg());
						mEtPayCode.setText("");
					}
					// A coupon info code of "0" for a non-empty coupon is treated as a rejected
					// coupon; checking coupon avoids this warning on the first quote, which sends
					// no code.
					if (EmptyUtils.isNotEmpty(baseModel.getData().getCouponInfo()) && baseModel.getData().getCouponInfo().getCode().equals("0") && EmptyUtils.isNotEmpty(coupon)) {
						mEtPayCode.setText("");
						ToastUtils.show("该券已失效");
					}
					// The order display is still updated after a coupon warning, so the price
					// shown is the one the server returned.
					showOrderInfo(baseModel.getData());
				} else {
					// On failure, the coupon box is cleared only for the two coupon messages, and
					// the message is always shown.
					if (baseModel.getMsg().equals("优惠券不存在") || baseModel.getMsg().equals("该券已失效")) {
						mEtPayCode.setText("");
					}
					ToastUtils.show(baseModel.getMsg());
				}
			}
		});
	}

	//展示订单信息
	private void showOrderInfo(OrderEntity orderEntity) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{orderEntity}, this, changeQuickRedirect, false, 81)) {
			PatchProxy.accessDispatchVoid(new Object[]{orderEntity}, this, changeQuickRedirect, false, 81);
			return;
		}
		// Kept so that selectPayType can recompute the amount when the pay type changes.
		this.orderEntity = orderEntity;
		mTvTypeName.setText(productType);
		mTvTypeAccount.setText(UserInfoManager.getInstance().getUsername());
		// Joining with "" gives setText a string.
		mTvTypeNum.setText(orderEntity.getSumTerminal() + "");

		// Uses the same rule as selectPayType: Alipay ("1") shows sumPrice minus 1, otherwise
		// sumPrice as is.
		if (payType.equals("1")) {
			mTvTypeMoney.setText("￥" + (Double.valueOf(orderEntity.getSumPrice()) - 1));
		} else {
			mTvTypeMoney.setText("￥" + orderEntity.getSumPrice());
		}
	}

	//提交订单
	private void submitOrder(String coupon, String money) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{coupon, money}, this, changeQuickRedirect, false, 82)) {
			PatchProxy.accessDispatchVoid(new Object[]{coupon, money}, this, changeQuickRedirect, false, 82);
			return;
		}
		Map<String, String> params = new HashMap<>();
		// req_type "2" asks for a real order; the coupon is taken from the box whether or not a
		// quote was made with it.
		params.put("req_type", "2");
		params.put("balance_flag", "false");
		// Drops the first character, the currency sign, so "￥99.0" becomes "99.0"; this assumes
		// the amount was already filled by a quote reply.
		params.put("money", money.substring(1, money.length()));
		params.put("coupon", coupon);
		params.put("pak_id", packageId + "");
		params.put("exec_type", "add_time");
		params.put("num", "1");
		params.put("terminal_type", "Android");
		params.put("add_terminal", "0");
		params.put("username", UserInfoManager.getInstance().getUsername());
		JSONObject jsonObject = new JSONObject(params);
		OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(PackageTypeActivity.this));
		PostRequest postRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "core/bus/gateway").upJson(jsonObject).tag("order");
		postRequest.execute(new StringCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onSuccess(String s, Call call, Response response) {
				parseOrderResponse(s, call, response);
			}

			public void parseOrderResponse(String data, Call call, Response response) {
				if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, call, response}, this, changeQuickRedirect, false, 269)) {
					PatchProxy.accessDispatchVoid(new Object[]{data, call, response}, this, changeQuickRedirect, false, 269);
					return;
				}
				Gson gson = new Gson();
				Type type = new TypeToken<BaseModel<OrderEntity>>() {
				}.getType();
				BaseModel<OrderEntity> baseModel;
				try {
					baseModel = gson.fromJson(data, type);
				} catch (JsonSyntaxException je) {
					baseModel = gson.fromJson(data, BaseModel.class);
				}
				if (baseModel.getRet().equals("0")) {
					//优惠券
					if (baseModel.getMsg().equals("优惠券不存在") || baseModel.getMsg().equals("该券已失效")) {
						mEtPayCode.setText("");
						ToastUtils.show(baseModel.getMsg());
					}
					// Unlike the quote callback, this check does not depend on whether a coupon
					// was sent.
					if (EmptyUtils.isNotEmpty(baseModel.getData().getCouponInfo()) && baseModel.getData().getCouponInfo().getCode().equals("0")) {

						mEtPayCode.setText("");
						ToastUtils.show("该券已失效");
					}
					//调起支付
					if (EmptyUtils.isNotEmpty(baseModel.getData().getOrder())) {
						// Payment starts only when the reply includes an order, and payType picks
						// the channel.
						orderPresenter.pay(PackageTypeActivity.this, baseModel.getData().getOrder(), payType, false);
					}
				} else {
					if (baseModel.getMsg().equals("优惠券不存在") || baseModel.getMsg().equals("该券已失效")) {
						mEtPayCode.setText("");
					}
					ToastUtils.show(baseModel.getMsg());
				}
			}
		});
	}

	@Override
	public void onPaySuccess() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 83)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 83);
			return;
		}
		// The paid status is recorded before the screen closes.
		UserInfoManager.getInstance().setPayStatus("1");
		finish();
	}

	@Override
	public void onPayFailed() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 84)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 84);
			return;
		}
		// Clears the coupon so a failed attempt does not carry the code into the next quote or
		// submit.
		mEtPayCode.setText("");
	}

	/**
	 * MAIN delivery means the view updates below run on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PayResultEvent payResultEvent) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{payResultEvent}, this, changeQuickRedirect, false, 85)) {
			PatchProxy.accessDispatchVoid(new Object[]{payResultEvent}, this, changeQuickRedirect, false, 85);
			return;
		}
		// Code "0" means the payment succeeded and the screen closes; any other code clears the
		// coupon box, the same as onPayFailed.
		if (payResultEvent.getCode().equals("0")) {
			finish();
		} else {
			mEtPayCode.setText("");
		}
	}



}
