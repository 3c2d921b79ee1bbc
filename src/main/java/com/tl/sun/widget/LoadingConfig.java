package com.tl.sun.widget;

import com.dyhdyh.widget.loading.factory.DialogFactory;

/**
 * The app's loading dialog for LoadingDialog.make: the plain dialog of the factory, a spinner
 * beside the message.
 */
public class LoadingConfig implements DialogFactory {
}
