/*
 * Shows a full-screen first-use notice whose text is built at runtime around the app name, with
 * two underlined spans that each open a fixed agreement page through UIHelper.showWebPage. The
 * dialog cannot be closed by touching outside, by cancel or by the back key, so the buttons
 * handled in onViewClicked are the only way out. Agreeing (tv_agreement or tv_verified_company)
 * stores user_permission 1 and posts CountInfo(1000) on EventBus. tv_verified_personal swaps the
 * pact panel for a quit panel, and tv_not_agreement finishes the activity and ends the process.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.language.CommSharedUtil;

import org.greenrobot.eventbus.EventBus;

public class OpenNotifacationDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Holds the notice text; its spans react to taps only because onCreateView installs a
     * LinkMovementMethod on it.
     */
    @BindView(R.id.tv_content)
    TextView mTvContentl;
    /**
     * Panel shown first; tv_verified_personal hides it and shows mLlWellQuit in its place.
     */
    @BindView(R.id.ll_pact)
    LinearLayout mLlPact;
    @BindView(R.id.ll_well_quit)
    LinearLayout mLlWellQuit;

    public OpenNotifacationDialog() {
    }

    /**
     * The arguments bundle is empty; the dialog reads nothing back from it.
     */
    public static OpenNotifacationDialog newInstance() {
        Bundle args = new Bundle();
        OpenNotifacationDialog fragment = new OpenNotifacationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_open_notifacation, container, false);
        ButterKnife.bind(this, v);
        Window window = getDialog().getWindow();
        // The window background, zero decor padding and MATCH_PARENT size make the layout cover
        // the whole screen rather than sit in a centred box.
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with onKey consuming back, disabling cancel keeps the dialog up until a button
        // in onViewClicked closes it.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);

        String appName = getString(R.string.app_name);
        String point = "1." + appName + "在任何时候都不会篡改、解密、转存您的加速数据。\n" +
                "2.您的网络性能数据（如延迟丢包等）只会被用于提高您的加速效果和您的使用体验。\n" +
                "3.您可以点击" + appName + "《服务协议》与《隐私协议》了解详情。\n" +
                "请确认您已知并同意以上所有内容，在继续使用加速服务 ";
        // appName occurs three times before the links: in the greeting, in item 1 and in item 3.
        // The span offsets below depend on this.
        String result = "感谢使用" + appName + "！在您首次使用前，以下信息请知悉：\n" + point;
        // Both spans draw in color_4373fb with an underline, and each opens its own page through
        // UIHelper.showWebPage.
        SpannableString spannableString = new SpannableString(result);
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_4373fb));//设置颜色
                ds.setUnderlineText(true);//设置是否有下划线
            }

            @Override
            public void onClick(View widget) {
                WebEntity webEntity = new WebEntity("", "http://www.vendor.example/register.html");
                UIHelper.showWebPage(getActivity(), webEntity, "");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.color_4373fb));//设置颜色
                ds.setUnderlineText(true);//设置是否有下划线
            }

            @Override
            public void onClick(View widget) {
                WebEntity webEntity = new WebEntity("", "http://api.vendor.example/v1/index/agreement");
                UIHelper.showWebPage(getActivity(), webEntity, "");
            }
        };
        // Offsets are character positions in result: a fixed count of literal characters plus
        // appName.length() for each of its three earlier occurrences. Any edit to the wording
        // before item 3 must update the constants. Each span is 6 characters long and covers
        // 《服务协议》, then, after the one-character 与, 《隐私协议》. Example: with a 4-character app name
        // the spans run 107–113 and 114–120, end exclusive.
        spannableString.setSpan(clickableSpan1, 95 + 3 * appName.length(), 101 + 3 * appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 102 + 3 * appName.length(), 108 + 3 * appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContentl.setText(spannableString);
        // Without a LinkMovementMethod the TextView would ignore taps on the ClickableSpans.
        mTvContentl.setMovementMethod(new LinkMovementMethod());
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every back key event, both down and up, so back never closes the dialog; other
        // keys return false and get normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return false;
    }

    @OnClick({R.id.tv_verified_personal, R.id.tv_verified_company, R.id.tv_agreement, R.id.tv_not_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids count as agreement: dismiss, persist user_permission = 1, then notify
            // subscribers with CountInfo(1000).
            case R.id.tv_verified_company:
            case R.id.tv_agreement:
                dismiss();
                CommSharedUtil.getInstance(getContext()).putInt("user_permission", 1);
                EventBus.getDefault().post(new CountInfo(1000));
                break;
            // Declining at first only switches panels, so the user must confirm through
            // tv_not_agreement.
            case R.id.tv_verified_personal:
                mLlPact.setVisibility(View.GONE);
                mLlWellQuit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_not_agreement:
                // Finishes the host activity and then terminates the process with System.exit(0).
                getActivity().finish();
                System.exit(0);
                dismiss();
                break;
        }
    }
}
