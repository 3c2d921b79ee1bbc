/*
 * Single-container activity that hosts BaseFragment screens in R.id.fragment_container, using the
 * fixed layout activity_fragment. onCreate shows the subclass's first fragment. showFragment
 * replaces the container contents and pushes each screen onto the back stack. popFragment and the
 * back key walk that stack until one entry is left, and then the activity finishes. Activity
 * results go to the fragment currently in the container.
 */
package com.tl.sun.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.tl.sun.R;

public abstract class BaseCommonActivity extends BaseAppActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment manager already holds fragments, as after the system recreates the
        // activity, the restored stack is kept and no first fragment is added.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() != 0) {
            return;
        }
        BaseFragment startFragment = getFirstFragment();
        if (startFragment != null) {
            showFragment(startFragment, 0);
        } else {
            // Subclasses must return a start fragment from getFirstFragment, or onCreate throws.
            throw new NullPointerException("getFirstFragment() cannot be null");
        }
    }

    /**
     * 显示fragment
     *
     * @param fragment   fragment
     * @param transition 动画
     */
    protected final void showFragment(final BaseFragment fragment, int transition) {
        // A transition of 1 slides in from the right, 2 slides up from the bottom, and any other
        // value, such as 0, adds no custom animation.
        if (fragment != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //左右动画
            if (transition == 1) {
                transaction.setCustomAnimations(R.anim.slide_right_in,
                        R.anim.slide_left_out,
                        R.anim.slide_left_in,
                        R.anim.slide_right_out);
                //底部弹出动画
            } else if (transition == 2) {
                transaction.setCustomAnimations(R.anim.slide_bottom_in,
                        R.anim.slide_bottom_out,
                        R.anim.slide_bottom_in,
                        R.anim.slide_bottom_out);
            }
            // The fragment's simple class name is used as both its tag and its back stack name.
            // commitAllowingStateLoss lets the commit run even after state has been saved.
            transaction.replace(R.id.fragment_container, fragment, fragment.getClass()
                    .getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }

    }

    /**
     * With 3 stack entries, popping leaves 2; with 1 or 0 entries the activity finishes instead,
     * so the first fragment is never popped into an empty container.
     */
    protected final void popFragment() {
        //Fragment管理器高于一个的时候，才执行Fragment返回
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            //没有Fragment时，finish掉当前activity
            finish();
        }
    }

    protected abstract BaseFragment getFirstFragment();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always consumes the event. With one entry the activity finishes directly; otherwise
        // popFragment either pops a fragment or finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return true;
            }
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded only when the fragment in the container is a BaseFragment.
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragmentById instanceof BaseFragment) {
            fragmentById.onActivityResult(requestCode, resultCode, data);
        }
    }
}
