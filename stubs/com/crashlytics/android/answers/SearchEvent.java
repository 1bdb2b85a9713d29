// Stand-in for Crashlytics Answers (analytics, not had here): only the members the app calls;
// events go to the log.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String query) {
        return putCustomAttribute("query", query);
    }
}
