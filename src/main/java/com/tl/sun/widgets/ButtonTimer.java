/*
 * A Button that counts down once per second by reposting itself as a Runnable. setTimes seeds the
 * count, setType picks one of two drawable and colour sets, and start begins the loop. Each run
 * ticks and shows the remaining count with a seconds suffix. At zero it restores the default
 * label, re-enables the button and clears the running flag.
 */
package com.tl.sun.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;

public class ButtonTimer extends Button implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean running = false;
    private long times;
    private String type;

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times){
        this.times=times;
    }

    /**
     * Never goes below 0, and the value is copied into AppContext.timerSecondsLeft on every tick.
     */
    private void tick() {
        times--;
        if (times<0){
            times=0;
        }
        AppContext.timerSecondsLeft=times;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1498)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1498);
            return;
        }
        // Dropping any pending post first keeps two loops from ticking together when start is
        // called while a countdown is already running.
        this.removeCallbacks(this);
        running = true;
        // The first run happens at once and ticks before drawing, so setTimes(60) shows 59
        // straight away rather than 60.
        this.run();
    }

    public void setType(String type){
        this.type=type;
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1499)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1499);
            return;
        }
        // This branch is reached by the post made after the count hit zero, so the loop stops one
        // second later without ticking again.
        if (!running) {
            this.removeCallbacks(this);
            return;
        }
        tick();
        // With times at 1 the tick makes it 0 and the finish branch runs, so a count of 1 finishes
        // on the very first run.
        if (times!=0) {
            String text = times + getResources().getString(R.string.generic_send_code_second);
            if (type!=null){
                setTextColor(getResources().getColor(R.color.main_text_color));
                setBackground(getResources().getDrawable(R.drawable.regist_send_code_bg_on));
            }else{
                setTextColor(getResources().getColor(R.color.main_text_color));
                setBackground(getResources().getDrawable(R.drawable.general_code_btn));
            }
            this.setText(text);
        } else {
            // At zero, AppContext.timerType is reset, the default label comes back and the button is
            // enabled again.
            AppContext.timerType=0;
            this.setText(R.string.buttontimertext);
            if (type!=null){
                setTextColor(getResources().getColor(R.color.ip_text_color));
                setBackground(getResources().getDrawable(R.drawable.regist_send_code_bg));
            }else{
                setTextColor(getResources().getColor(R.color.color_white));
                setBackground(getResources().getDrawable(R.drawable.general_code_btn_false));
            }
            this.setEnabled(true);
            running = false;
        }
        this.postDelayed(this, 1000);
    }
}
