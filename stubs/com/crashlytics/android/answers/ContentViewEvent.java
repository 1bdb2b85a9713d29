// Stand-in for Crashlytics Answers (analytics, not had here): only the members the app calls;
// events go to the log.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }
}
