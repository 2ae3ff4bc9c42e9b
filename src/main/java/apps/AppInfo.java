package apps;

/**
 * One promoted app from the server's app lists: its name, store link and the icon and banner
 * image links.
 */
public class AppInfo {
    public String name;
    public String link;
    public String icon;
    public String banner;

    public AppInfo(String link, String banner, String icon, String name) {
        this.link = link;
        this.banner = banner;
        this.icon = icon;
        this.name = name;
    }

    /**
     * position is ignored. The parameters here start with name, unlike the four-argument
     * constructor.
     */
    public AppInfo(String name, String link, String icon, String banner, int position) {
        this(link, banner, icon, name);
    }
}
