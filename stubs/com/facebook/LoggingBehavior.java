// Stand-in for the Facebook SDK's LoggingBehavior (the Facebook SDK is not served): the kinds of
// logging the SDK can be set to; the app only holds the set of them the SDK keeps.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS,
    APP_EVENTS,
    DEVELOPER_ERRORS
}
