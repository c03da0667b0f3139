// Stand-in for repsly TimelineView's LineType: where in the list a timeline row sits.
package com.repsly.library.timelineview;

public enum LineType {
    BEGIN, NORMAL, END, ONLYONE
}
