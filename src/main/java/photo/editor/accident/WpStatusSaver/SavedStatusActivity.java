package photo.editor.accident.WpStatusSaver;

import app.ads.ActivityHost;

public class SavedStatusActivity extends ActivityHost {
}
