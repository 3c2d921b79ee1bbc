package com.tl.sun.holder;

/**
 * 更新检查结果: "2" when the update check answered, "1" when it failed.
 */
public final class UpdateStateInfo {
    private String state;

    public UpdateStateInfo(String state) {
        this.state = state;
    }
}
