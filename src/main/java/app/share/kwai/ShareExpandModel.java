/*
 * Abstract base for Kwai expand models, typed as ShareExpandable so ShareMessage can carry them.
 */
package app.share.kwai;

import app.share.model.ShareExpandable;

public abstract class ShareExpandModel implements ShareExpandable {
}
