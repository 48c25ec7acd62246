/*
 * Callback contract receiving a request code, a result code and an Intent.
 */
package app.res;

import android.content.Intent;

public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
