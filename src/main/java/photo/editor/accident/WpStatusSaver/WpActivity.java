package photo.editor.accident.WpStatusSaver;

import app.ads.ActivityHost;

public class WpActivity extends ActivityHost {
}
