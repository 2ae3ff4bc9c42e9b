package photo.editor.accident.activities;

import app.ads.ActivityHost;

public class SplashActivity2 extends ActivityHost {
}
