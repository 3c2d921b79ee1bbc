/* Stand-in for OkGo's Progress (see com.lzy.okgo.OkGo): how much of a download has arrived. */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize = -1;
    /** currentSize / totalSize, from 0 to 1; 0 while the total is unknown. */
    public float fraction;
    /** bytes per second since the download began */
    public long speed;
}
