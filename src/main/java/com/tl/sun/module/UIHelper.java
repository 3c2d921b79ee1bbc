/*
 * Opens screens and dialogs on behalf of a caller's activity, and every method with a body returns
 * immediately when that activity is null. Dialogs go through the activity's support
 * FragmentManager. Every dialog except the QR one uses the single tag TYPE, so a method that
 * checks findFragmentByTag(TYPE) first shows nothing while any other TYPE-tagged dialog is still
 * attached. Screen methods build an Intent, mostly through the target activity's factory, and
 * start it, and two of them also finish the caller. showAdListener reads an ad entity's jump type
 * and then opens a web page, posts an EventBus tab event, opens the home screen or starts a QQ
 * chat.
 */
package com.tl.sun.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.config.SettingType;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.BuyRecordEntity;
import com.tl.sun.model.entity.PayTypeEntity;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.model.entity.VipDiscountEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.discount.activity.DiscountActivity;
import com.tl.sun.module.home.activity.HomeActivity;
import com.tl.sun.module.home.dialog.ActiveDialogFragment;
import com.tl.sun.module.home.dialog.AppUpdateDialogFragment;
import com.tl.sun.module.home.dialog.AppVerifiedDialog;
import com.tl.sun.module.home.dialog.GeneralDiscountDialogFragment;
import com.tl.sun.module.home.dialog.GeneralDiscountTwoDialogFragment;
import com.tl.sun.module.home.dialog.NotifacationDialogFragment;
import com.tl.sun.module.home.dialog.OpenNotifacationDialog;
import com.tl.sun.module.home.dialog.OutLineDialogFragment;
import com.tl.sun.module.home.dialog.PackageUpgradeDialogFragment;
import com.tl.sun.module.home.dialog.SelectPayTypeDialogFragment;
import com.tl.sun.module.home.dialog.WXPayDialogFragment;
import com.tl.sun.module.home.dialog.WxBindDialogFragment;
import com.tl.sun.module.home.dialog.WxNoBindDialogFragment;
import com.tl.sun.module.login.activity.BindPhoneTwoActivity;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.ui.dialog.QRDialogFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.me.activity.MeActivity;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.core.ToastUtil;

import java.util.logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 路由跳转
 */
public class UIHelper {

    //String常量
    public static final String JUMP_TYPE = "jump_type";
    /**
     * String keys shared across screens. In the shown code TYPE is both the fragment tag for
     * dialogs and the intent extra key that DiscountActivity reads back, and QR is the tag of the
     * QR dialog only.
     */
    public static final String PACKAGE_AD = "pak_type";
    public static final String HOMEURL = "home_url";
    public static final String UPDATA = "need_updata";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String CONTENT = "content";
    public static final String WEBVIEW = "webview";
    public static final String PACKAGE = "package";
    public static final String STATIC = "statics";
    public static final String MODEL = "model";
    public static final String TYPE = "type";
    public static final String QR = "qr";


    //支付常量
    public static final int PAY_ALIPAY = 1;
    /**
     * Payment channel codes, 1 and 2.
     */
    public static final int PAY_WECHAT = 2;


    /**
     * The constructor is private and throws, so the helper cannot be instantiated even through
     * reflection, and all of its members are static.
     */
    private UIHelper() {
        throw new UnsupportedOperationException();
    }


    //二维码
    public static void showQR(FragmentActivity activity) {
        // This uses the tag QR rather than TYPE, so only an earlier QR dialog blocks it, and it
        // can appear over any TYPE-tagged dialog.
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // 避免重复显示
        if (supportFragmentManager.findFragmentByTag(QR)==null) {
            QRDialogFragment.newInstance()
                    .show(supportFragmentManager, QR);
        }

    }


    //显示优惠弹窗
    public static void showVipDiscountDialog(FragmentActivity activity, VipDiscountEntity entity) {
        if (activity == null) {return;}

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment isAlready = supportFragmentManager.findFragmentByTag(TYPE);

        // Shown whether or not a TYPE-tagged fragment is already attached, so repeated calls add
        // further dialogs under the same tag.
        GeneralDiscountDialogFragment.newInstance(entity)
                .show(supportFragmentManager, TYPE);

    }

    //活动弹窗
    public static void showActiveDialog(FragmentActivity activity, AdSEntity entity) {
        if (activity == null) {return;}

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment isAlready = supportFragmentManager.findFragmentByTag(TYPE);

        // Like the discount dialog, this is shown without checking for an attached TYPE fragment.
        ActiveDialogFragment.newInstance(entity)
                .show(supportFragmentManager, TYPE);

    }

    //显示支付弹窗
    public static void showPayResultDialog(FragmentActivity activity) {
        if (activity == null) {return;}

        //避免重复显示
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment isAlready = supportFragmentManager.findFragmentByTag(TYPE);
        // Shows only when no TYPE-tagged fragment is attached. An open payment, update or other
        // TYPE dialog therefore suppresses this one; the call is dropped, not queued.
        if (isAlready == null) {
            WXPayDialogFragment.newInstance()
                    .show(supportFragmentManager, TYPE);
        }
    }

    //显示优惠弹窗
    public static void showVipDiscountTwoDialog(FragmentActivity activity, VipDiscountEntity entity) {
        if (activity == null) {return;}

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment isAlready = supportFragmentManager.findFragmentByTag(TYPE);

        // Same unconditional show as showVipDiscountDialog, with the second discount dialog class.
        GeneralDiscountTwoDialogFragment.newInstance(entity)
                .show(supportFragmentManager, TYPE);

    }


    //显示支付弹窗
    public static void showPayDialog(FragmentActivity activity, BuyRecordEntity buyRecordEntity, PayTypeEntity speedyPayEntity) {
        if (activity == null) {return;}
        //避免重复显示
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment isAlready = supportFragmentManager.findFragmentByTag(TYPE);
        // The purchase record and pay type pass straight to the dialog factory. If another TYPE
        // dialog is open, the call is dropped and not retried.
        if (isAlready == null) {
            SelectPayTypeDialogFragment.newInstance(buyRecordEntity, speedyPayEntity)
                    .show(supportFragmentManager, TYPE);
        }
    }


    //显示推送窗
    public static void showNotifaDialog(FragmentActivity activity) {
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // Shown without a tag check.
        NotifacationDialogFragment.newInstance()
                .show(supportFragmentManager, TYPE);
    }


    //显示微信绑定窗
    public static void showWxBindDialog(FragmentActivity activity, String account) {
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // showWxBindDialog opens WxNoBindDialogFragment with the account, while
        // showBindPhoneDialog opens WxBindDialogFragment. Both are guarded by the TYPE tag.
        if (supportFragmentManager.findFragmentByTag(TYPE) == null) {
            WxNoBindDialogFragment.newInstance(account)
                    .show(supportFragmentManager, TYPE);
        }
    }


    //显示更新对话框
    public static void showUpdateAppDialog(FragmentActivity activity, UpdateEntity info, boolean isForce) {
        if (activity == null) {return;}

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // 比避免重复显示
        if (supportFragmentManager.findFragmentByTag(TYPE) == null) {
            // The isForce flag is forwarded unchanged with info, and the dialog decides how to use
            // it.
            AppUpdateDialogFragment.newInstance(info, isForce)
                    .show(supportFragmentManager, TYPE);
        }
    }

    //显示验证tips
    public static void showVerifiedDialog(FragmentActivity activity, String rechargeUrl) {
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // rechargeUrl is forwarded to the dialog, which is shown without a tag check.
        AppVerifiedDialog.newInstance(rechargeUrl)
                .show(supportFragmentManager, TYPE);
    }

    //显示绑定微信窗
    public static void showBindPhoneDialog(FragmentActivity activity) {
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(TYPE) == null) {

            // Opens WxBindDialogFragment only when no TYPE-tagged fragment is attached.
            WxBindDialogFragment.newInstance()
                    .show(supportFragmentManager, TYPE);
        }
    }

    //显示掉线窗
    public static void showOutLoneDialog(FragmentActivity activity, String cmd, int code) {
        if (activity == null) {return;}

        // Any exception from the fragment manager or from show is caught here, so a failure to
        // show this dialog does not reach the caller.
        try {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag(TYPE) == null) {
                // cmd and code pass through to the dialog unchanged.
                OutLineDialogFragment.newInstance(cmd, code)
                        .show(supportFragmentManager, TYPE);
            }
        } catch (Exception e) {
            Logger.getLogger(e.getMessage());
        }
    }

    //显示开启推送
    public static void showOpenNotifaDialog(FragmentActivity activity) {
        if (activity == null) {return;}
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        supportFragmentManager.findFragmentByTag(TYPE);
        // Shown regardless of the tag lookup above.
        OpenNotifacationDialog.newInstance()
                .show(supportFragmentManager, TYPE);
    }

    //显示静态网页
    public static void showWebPage(Activity activity, WebEntity webEntity, String type) {
        if (activity == null) {return;}

        // type goes to WebViewActivity.newIntent along with the entity; the two-argument overload
        // below leaves it out.
        Intent intent = WebViewActivity.newIntent(activity, webEntity, type);
        activity.startActivity(intent);
    }

    //显示静态网页
    public static void showWebPage(Activity activity, WebEntity webEntity) {
        if (activity == null) {return;}
        Intent intent = WebViewActivity.newIntent(activity, webEntity);
        activity.startActivity(intent);
    }


    //显示个人中心
    public static void showMePage(Activity activity, SettingType settingType) {
        if (activity == null) {return;}

        // settingType travels inside the intent that MeActivity.createIntent builds.
        activity.startActivity(MeActivity.createIntent(activity, settingType));
    }


    //显示优惠页面
    public static void showDiscountPage(Activity activity, String type) {
        if (activity == null) {return;}

        // type becomes the TYPE extra that DiscountActivity reads when it builds its first
        // fragment.
        activity.startActivity(DiscountActivity.newIntent(activity, type));
    }


    //显示主界面
    public static void showHomePage(Activity activity) {
        if (activity == null) {return;}
        // The caller is not finished, so pressing back returns to it.
        activity.startActivity(HomeActivity.newIntent(activity));

    }


    //显示绑定手机2
    public static void goBindPhoneTwoActivity(Activity context) {
        if (context == null) {
            return;
        }
        // A plain explicit intent with no extras, and the caller stays on the back stack.
        Intent intent = new Intent(context, BindPhoneTwoActivity.class);
        context.startActivity(intent);
    }


    //显示主界面
    public static void goMainPage(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // Finishing after the start removes the caller from the back stack, so back from
        // MainActivity does not return here.
        context.finish();
    }

    //显示登录界面
    public static void goLoginPage(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        // Finishes the caller in the same way as goMainPage, so back from LoginActivity skips it.
        context.finish();
    }

    //显示套餐升级
    public static void showPackageDialog(final FragmentActivity context) {
        if (context == null) {
            return;
        }
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        // 比避免重复显示
        if (fragment == null) {
            // Shown only when nothing is attached under TYPE.
            PackageUpgradeDialogFragment.newInstance().show(fm, TYPE);
        }
    }

    public static void showGuide(Activity context) {

    }

    // 广告链接跳转
    public static void showAdListener(Activity context, AdSEntity entity) {


        // Jump type "1" opens the jump URL in the web view only when the URL is non-empty. A "1"
        // with an empty URL matches no later branch and falls through to the final else, which
        // posts CountInfo(1).
        if (entity.getJump_type().equals("1") && ObjectUtils.isNotEmpty(entity.getJumpUrl())) {
            showWebPage(context, new WebEntity("", entity.getJumpUrl()));

            //tab栏的切换处理
        } else if (entity.getJump_type().equals("2")) {

            // For jump type "2" the URL acts as a keyword: "index" posts CountInfo(0), "package"
            // posts CountInfo(1), "ucenter" posts CountInfo(2), and "route" starts HomeActivity.
            // Any other keyword does nothing. TextUtils.equals also accepts a null URL here.
            if (TextUtils.equals(entity.getJumpUrl(), "index")) {
                EventBus.getDefault()
                        .post(new CountInfo(0));

            } else if (TextUtils.equals(entity.getJumpUrl(), "ucenter")) {
                EventBus.getDefault()
                        .post(new CountInfo(2));
            } else if (TextUtils.equals(entity.getJumpUrl(), "package")) {
                EventBus.getDefault()
                        .post(new CountInfo(1));

            } else if (TextUtils.equals(entity.getJumpUrl(), "route")) {
                //打开路由器页面
                UIHelper.showHomePage(context);
            }
        } else if (entity.getJump_type().equals("3")) {

            // Jump type "3" needs the QQ client. When IsInstall reports it missing, a toast with
            // R.string.install_qq appears instead of the view intent.
            if (IsInstall.isQQClientAvailable(context)) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + entity.getJumpUrl() + "&version=1";
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } else {
                ToastUtil.showToasts(context.getString(R.string.install_qq));
            }

        } else { //默认跳套餐
            // Any other jump type, and type "1" with an empty URL, posts CountInfo(1), the same
            // event as the "package" keyword.
            EventBus.getDefault()
                    .post(new CountInfo(1));
        }
    }


}
