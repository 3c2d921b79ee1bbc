/*
 * Two-tab screen that lets the user choose between two line-selection modes, each shown as a
 * fragment in a FragmentTabHost. onCreate loads the tab titles from a string array, builds each
 * tab's indicator with createTabView, and adds the fragments in order. It then restores the last
 * chosen tab from AddressManager. A tab-change listener writes each newly chosen index back and
 * saves it.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.ui.fragment.ProvinceLineFragment;
import com.tl.sun.ui.fragment.SeniorModelFragment;

public class LineSelectActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    private TextView tabLabel;

    //两种模式
    private String[] tabTitles;
    /**
     * tabTitles, tabIcons and tabFragments are index-aligned, and the titles also serve as tab
     * ids. The string array must have at least two entries, or the loop reads past its end.
     */
    private int[] tabIcons = new int[]{R.drawable.line_select_one, R.drawable.line_select_two};
    private final Class[] tabFragments = new Class[]{ProvinceLineFragment.class, SeniorModelFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_line_select);
            tabTitles = getResources().getStringArray(R.array.line_select);
            tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
            inflater = LayoutInflater.from(this);
            // setup must come before addTab. R.id.contentPanel is the container the tab fragments
            // are placed in.
            tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);

            int count = tabFragments.length;
            for (int i = 0; i < count; i++) {
                TabHost.TabSpec tab = tabHost.newTabSpec(tabTitles[i])
                        .setIndicator(createTabView(i));
                tabHost.addTab(tab, tabFragments[i], null);
                // The divider is reset on each pass, which has the same effect as resetting it
                // once.
                tabHost.getTabWidget().setDividerDrawable(null);
            }
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabChanged(String tabId) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabId}, this, changeQuickRedirect, false, 271)) {
                        PatchProxy.accessDispatchVoid(new Object[]{tabId}, this, changeQuickRedirect, false, 271);
                        return;
                    }
                    // Maps the tab id back to an index: the first title gives 0 and any other id
                    // gives 1. This works because there are exactly two tabs.
                    int pos = 0;
                    if (!tabId.equals(tabTitles[0])) {
                        pos = 1;
                    }
                    AddressManager.getInstance().setSelectedTab(pos);
                    // The choice is persisted immediately, so the next visit reopens the same
                    // mode.
                    AddressManager.getInstance().save();
                }
            });
            // The listener is registered before this call, so restoring index 1 fires it and saves
            // 1 again. Restoring 0 leaves the first tab as it is.
            tabHost.setCurrentTab(AddressManager.getInstance().getSelectedTab());
        }
    }

    /**
     * Inflates one indicator without a parent and sets its icon and label by position. position
     * must be valid in both arrays. tabLabel ends up holding only the label created last.
     */
    private View createTabView(final int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32);
        }

        View view = inflater.inflate(R.layout.tab_content, null);
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        tabLabel = (TextView) view.findViewById(R.id.tab_tv);
        icon.setImageResource(tabIcons[position]);
        tabLabel.setText(tabTitles[position]);
        return view;
    }
}
