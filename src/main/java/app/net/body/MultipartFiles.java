/*
 * Builds a multipart form-data part that streams a whole file through FileBody. Its MIME type is
 * looked up from the file name's extension through Android's MimeTypeMap.
 */
package app.net.body;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;

public class MultipartFiles {
    static {
        MediaType.parse("text/plain");
    }

    public static final MediaType MULTIPART_FORM_DATA = MediaType.parse("multipart/form-data");

    public static MultipartBody.Part createFilePart(String name, File file){
        MediaType contentType;
        String mimeTypeKey = file.getName();
        String extension = "";
        int index = mimeTypeKey.lastIndexOf('.');
        // With no dot the extension stays empty, and for report.pdf it is pdf. An unknown or empty
        // extension falls back to multipart/form-data.
        if (index >= 0) {
            extension = mimeTypeKey.substring(index + 1);
        }
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        String mimeType = mimeTypes.getMimeTypeFromExtension(extension);
        contentType = !TextUtils.isEmpty(mimeType) ? MediaType.parse(mimeType) : null;
        if (contentType == null) {
            contentType = MULTIPART_FORM_DATA;
        }
        return MultipartBody.Part.createFormData(name,file.getName(),new FileBody(file,0,file.length(),contentType));
    }
}
