package com.tl.sun.event;

/**
 * Posted by StartupChecker when the start-up checks are done: the splash screen may go on.
 */
public class LoadCompleteEvent {
}
