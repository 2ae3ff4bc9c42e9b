package content;

/**
 * Stand-in for PageIndicatorView's indicator state (named content.ContentStore in the app), which
 * wrapper.ResponseWrapper hands to its AdLoader; nothing in the app reads its members.
 */
public class ContentStore {
}
