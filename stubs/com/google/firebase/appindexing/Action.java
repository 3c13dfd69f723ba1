// Stand-in for Firebase App Indexing (not served outside Google's repository): a described user action.
package com.google.firebase.appindexing;

public class Action {
    private final String type, name, url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
