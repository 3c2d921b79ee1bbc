package com.tl.sun.common;

import android.os.Environment;

/**
 * Fixed settings of the old version.
 */
public class CommonConfig {
    /** Where update downloads are stored (no trailing "/"). */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/tlsun/download";
}
