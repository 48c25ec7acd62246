// Stand-in for the clip SDK's codec benchmark result base (telravio.core.codec), which no registry
// serves. The app's results extend it and add their own fields.
package telravio.core.codec;

public class EncoderResult {
}
