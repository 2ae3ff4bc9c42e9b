package photo.editor.accident.activities;

import app.ads.ActivityHost;

public class Settings extends ActivityHost {
}
