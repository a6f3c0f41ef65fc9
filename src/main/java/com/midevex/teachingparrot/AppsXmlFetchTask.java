/*
 * Runs AppsXmlParser.parseXmlData on a background thread against a fixed URL and reports the
 * outcome as a Boolean: true when parsing returns normally, false when it throws.
 */
package com.midevex.teachingparrot;

import android.os.AsyncTask;

final class AppsXmlFetchTask extends AsyncTask<String, Void, Boolean> {
    final MainActivity activity;

    AppsXmlFetchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        Boolean result = Boolean.valueOf(true);
        try {
            new AppsXmlParser().parseXmlData("http://publisher.example/apps.xml");
        } catch (Exception e) {
            // Any exception, whether network or parse, is swallowed here and only turns the result
            // to false; nothing is logged or rethrown.
            result = Boolean.valueOf(false);
        }
        return result;
    }
}
