package photo.editor.accident.activities;

import app.ads.ActivityHost;

public class BuyActivity extends ActivityHost {
}
