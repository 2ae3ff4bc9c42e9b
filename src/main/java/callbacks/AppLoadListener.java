package callbacks;

/**
 * Told when one of the server's app lists has been parsed into AppConstants.
 */
public interface AppLoadListener {
    /**
     * Each list reports on its own, and no call covers all four.
     */
    void onTopAppsLoaded();

    void onRecommendedAppsLoaded();

    void onFeaturedAppsLoaded();

    void onTrendingAppsLoaded();
}
