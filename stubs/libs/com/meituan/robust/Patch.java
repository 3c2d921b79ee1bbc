/*
 * Stand-in for Robust's Patch (see ChangeQuickRedirect): one hot patch, named and found at a local
 * file path.
 */
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
