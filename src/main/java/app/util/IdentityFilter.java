/*
 * Subclass of BaseModel that adds no fields or behaviour.
 */
package app.util;

import app.model.BaseModel;

public final class IdentityFilter extends BaseModel {}
