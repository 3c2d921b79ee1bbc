package com.tl.sun.robust;

import com.tl.sun.model.RobustBean;

/**
 * Told by RobustInitializer about the newest hot patch (and the signature of its file), or why
 * there is none.
 */
public interface RobustUpdateListener {
    void checkPatchUpdate(RobustBean.RetDataBean bean, String rsa);

    void onRobustStatus(String msg);
}
