package app.crashlytics.tasks;

import java.io.File;

/** Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (minified name): a queued crash report. */
public abstract class a0_2 {

    /** The session id. */
    public abstract String c();

    /** The report file. */
    public abstract File b();
}
