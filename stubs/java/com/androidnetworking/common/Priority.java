// Stand-in for Fast Android Networking's Priority: not served by any registry reachable here.
// OkHttp runs requests in the order they are sent, so the priority changes nothing.
package com.androidnetworking.common;

/**
 * HIGH and IMMEDIATE from the real enum are absent here.
 */
public enum Priority {
    LOW,
    MEDIUM
}
