package database;

/**
 * Stand-in for PRDownloader's NoOpsDbHelper: no database of partial downloads, so nothing
 * resumes.
 */
public final class NoOpDbHelper {
}
