package app.scheduler;

import app.image.MetricsStore;

/** Stand-in for Firebase DataTransport's Uploader (renamed): only the metrics store the billing task's other role reads. */
public class UploadWorker {
    public MetricsStore metricsStore;
}
