// Stand-in for Crashlytics Answers (analytics, not had here): only the members the app calls;
// events go to the log.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        putCustomAttribute("eventName", eventName);
    }
}
