/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): the granted / denied callback. The app
 * passes zero-argument lambdas.
 */
package com.yanzhenjie.permission;

public interface Action {

    void onAction();
}
