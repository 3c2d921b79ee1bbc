/*
 * Empty abstract base type; LoginPresenter, PayPresenter and VerifyCodeHelper extend it.
 */
package com.tl.sun.account;

public abstract class BasePresenter {
}
