package app.tracer.stage;

/**
 * Stages of a log upload reported to the stats, by their action name.
 */
public enum UploadStage {
    OBIWAN_BEFORE_BEGIN_UPLOAD("obiwan_before_begin_upload");

    public final String action;

    UploadStage(String action) {
        this.action = action;
    }
}
