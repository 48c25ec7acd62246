// Stand-in for the clip SDK's decoder benchmark result base (telravio.core.codec.decoder), which no
// registry serves. The app's results extend it and add their own fields.
package telravio.core.codec.decoder;

public class DecoderResult {
}
