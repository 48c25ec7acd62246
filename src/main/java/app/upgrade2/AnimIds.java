/*
 * Integer ID constants; the one set in the static block is read at run time, not inlined.
 */
package app.upgrade2;

public final class AnimIds {
	public final static int in_ca = 2131689484;
	public final static int out_ca = 2131689485;
	public final static int root_ca = 2131689486;
	public final static int upgrade_download;

	static {
		upgrade_download = 2131689487;
	}
}
