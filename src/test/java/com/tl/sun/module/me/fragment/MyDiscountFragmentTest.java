/*
 * Checks the coupon page opened from the Me tab against coupons that are added to the backend
 * before the main screen is built. One test adds a coupon that is valid for seven more days and
 * one that expired yesterday. It checks the amount and selected state of each row, then taps use,
 * which closes the page and moves the main pager. The other test opens the page with no coupons
 * and expects the empty view.
 */
package com.tl.sun.module.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;

/** My coupons, from the Me tab: the user's coupons, and using one on the package tab. */
@RunWith(StandInTestRunner.class)
public class MyDiscountFragmentTest {
    private StandInServer server;
    private Backend.Account account;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000131");
        server = started[0];
    }

    private static View row(Activity page, int index) {
        return ((RecyclerView) page.findViewById(R.id.rv_discount_list)).getChildAt(index);
    }

    @Test
    public void theCouponsAreListedAndOneIsUsedOnThePackageTab() {
        // Both dates are counted from today, so the valid and expired cases stay the same on any
        // day the test runs.
        server.backend().addCoupon(account, 10, "", LocalDate.now().plusDays(7));
        server.backend().addCoupon(account, 5, "", LocalDate.now().minusDays(1));
        // The coupons are added before the main screen is built, so the page's request finds them.
        MainActivity main = MePages.main();
        Activity page = MePages.open(main, R.id.rl_me_discount);

        assertEquals(View.GONE, page.findViewById(R.id.ll_discount_null).getVisibility());
        // Row 0 is the 10 coupon, the first one added and the still-valid one.
        assertEquals("10", ((TextView) row(page, 0).findViewById(R.id.tv_discount_money)).getText().toString());
        assertTrue(row(page, 0).findViewById(R.id.ll_discount_bg).isSelected());
        // The selected state of the row background is what tells a valid coupon from an expired
        // one.
        assertFalse(row(page, 1).findViewById(R.id.ll_discount_bg).isSelected()); // expired

        MainLooper.click(row(page, 0).findViewById(R.id.rl_use));
        assertTrue(page.isFinishing());
        // Using a coupon closes the page and moves the main pager to index 1, the package tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }

    @Test
    public void withNoCouponsThePageSaysSo() {
        Activity page = MePages.open(MePages.main(), R.id.rl_me_discount);

        // With no coupons the empty view is shown instead of a list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_discount_null).getVisibility());
    }
}
