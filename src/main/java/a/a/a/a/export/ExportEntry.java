/*
 * Groups a native exporter with the music template settings and a float ratio, so the three can be
 * passed around as one object.
 */
package a.a.a.a.export;

import app.mv.edit.MusicTemplateInfo;

import com.kwai.FaceMagic.nativePort.FMAEExport;

public class ExportEntry {
    public FMAEExport exporter;
    public MusicTemplateInfo config;
    public float ratio;

    public ExportEntry(MusicTemplateInfo config, float ratio, FMAEExport exporter) {
        this.config = config;
        this.ratio = ratio;
        this.exporter = exporter;
    }
}
