/*
 * Lets the user choose between two software-setting values and persist the choice: "1" shows the
 * open mark and "2" shows the close mark. onCreate binds the views, sets the title and loads the
 * stored value from AddressManager into selectedValue. The two option rows only change
 * selectedValue and the marks; nothing is written until Save stores the value through
 * AddressManager, saves and closes. Back closes without storing.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.manager.AddressManager;

public class SoftwareSettingActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pending choice, set on every path through onCreate; it lives only in memory, so it is
     * lost if the screen closes without Save.
     */
    private String selectedValue;
    @Bind(R.id.iv_set_open)
    ImageView mIvSetOpen;
    @Bind(R.id.iv_set_close)
    ImageView mIvSetClose;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 258)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 258);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_software_setting);
            // Must run before the view fields below are used, since they are null until bound.
            ButterKnife.bind(this);
            mTvGenericTitle.setText("软件设置");
            // A null or empty stored setting is shown as "2", so the close mark is the default;
            // the value shown is what Save keeps until an option is tapped.
            selectedValue = EmptyUtils.isEmpty(AddressManager.getInstance().getSoftwareSetting())?"2": AddressManager.getInstance().getSoftwareSetting();
            // A stored value other than "1" or "2" hides both marks.
            updateToggleState(selectedValue);
        }
    }


    /**
     * Four ids share this handler; view.getId() picks the branch, and any other id does nothing.
     */
    @OnClick({R.id.rl_set_open, R.id.rl_set_close, R.id.tv_set_save, R.id.rl_generic_back})
    public void onViewClicked(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 259)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 259);
        } else {
            switch (view.getId()) {
                case R.id.rl_set_open:
                    selectedValue = "1";
                    updateToggleState(selectedValue);
                    break;
                case R.id.rl_set_close:
                    selectedValue = "2";
                    updateToggleState(selectedValue);
                    break;
                case R.id.tv_set_save:
                    // Setting the value comes before save, and both come before finish; for
                    // example, tapping the open row and then Save stores "1".
                    AddressManager.getInstance().setSoftwareSetting(selectedValue);
                    AddressManager.getInstance().save();
                    finish();
                    break;
                // Back discards any tapped choice, so the stored setting keeps its earlier value.
                case R.id.rl_generic_back:
                    finish();
                    break;
            }
        }
    }

    private void updateToggleState(String status) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 260)) {
            PatchProxy.accessDispatchVoid(new Object[]{status}, this, changeQuickRedirect, false, 260);
        } else {
            // status must be non-null because equals is called on it; both callers pass "1", "2"
            // or a non-empty stored value, so at most one mark is shown.
            mIvSetOpen.setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
            mIvSetClose.setVisibility(status.equals("2") ? View.VISIBLE : View.GONE);
        }
    }

}
