package model;

import java.util.ArrayList;

/**
 * One sticker pack: its name, the zip to download it from (null for a bundled pack), its icon
 * (an asset path or a URL) and the paths of its stickers.
 */
public final class EditorItem {
    public final String name;
    public final String downloadUrl;
    public final String thumbUrl;
    /**
     * The only field that is not final: the list can be replaced after construction, while the
     * rest stay fixed.
     */
    public ArrayList<String> stickers;

    public EditorItem(String name, String downloadUrl, String thumbUrl, ArrayList<String> stickers) {
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.thumbUrl = thumbUrl;
        this.stickers = stickers;
    }
}
