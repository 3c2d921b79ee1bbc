package com.tl.sun.event;

/**
 * How the next connection picks its line: show "random" as the line name, let the server pick a
 * random line, and whether that line is a static one.
 */
public class ConnectionStateEvent {
    private final boolean showRandomLabel;
    private final boolean useRandomLine;
    private final boolean staticIp;

    public ConnectionStateEvent(boolean showRandomLabel, boolean useRandomLine, boolean staticIp) {
        this.showRandomLabel = showRandomLabel;
        this.useRandomLine = useRandomLine;
        this.staticIp = staticIp;
    }

    public boolean isShowRandomLabel() {
        return showRandomLabel;
    }

    public boolean isUseRandomLine() {
        return useRandomLine;
    }

    public boolean isStaticIp() {
        return staticIp;
    }
}
