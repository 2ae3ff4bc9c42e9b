package photo.editor.accident.WpStatusSaver;

import app.ads.ActivityHost;

public class PlayVideoActivity extends ActivityHost {
}
