package photo.editor.accident.ScrapBookCollageMaker;

import app.ads.ActivityHost;

public class ScrapbookActivity extends ActivityHost {
}
