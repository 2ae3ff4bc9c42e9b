package app.util;

import app.model.BaseModel;

/**
 * Declares no members; everything comes from BaseModel.
 */
public final class AppConfig2 extends BaseModel {}
