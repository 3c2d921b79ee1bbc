package com.tl.sun.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The server lines of the old version (base URLs such as http://host:port/), as the splash
 * screen read them, and which of them is in use. AppContext.getBaseUrl answers the current one.
 */
public class LineManager {
    private static final List<String> lines = new ArrayList<>();
    private static int currentIndex;

    public static synchronized void setLines(List<String> list) {
        lines.clear();
        for (String line : list) {
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        currentIndex = 0;
    }

    public static synchronized void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /** The line in use, or null while no list was loaded (or the index is past its end). */
    public static synchronized String getCurrentLine() {
        return currentIndex >= 0 && currentIndex < lines.size() ? lines.get(currentIndex) : null;
    }
}
