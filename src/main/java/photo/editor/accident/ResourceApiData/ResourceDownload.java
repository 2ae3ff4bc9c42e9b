package photo.editor.accident.ResourceApiData;

import app.ads.ActivityHost;

public class ResourceDownload extends ActivityHost {
}
