package app.net.body;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import c0.v_2;
import c0.w_2;

import java.io.File;

public class MultipartFiles {
    static {
        v_2.b("text/plain");
    }

    public static final v_2 MULTIPART_FORM_DATA = v_2.b("multipart/form-data");

    public static w_2.b createFilePart(String name, File file){
        v_2 contentType;
        String mimeTypeKey = file.getName();
        String extension = "";
        // The extension is the text after the last dot; a name without a dot leaves it empty.
        int index = mimeTypeKey.lastIndexOf('.');
        if (index >= 0) {
            extension = mimeTypeKey.substring(index + 1);
        }
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        String mimeType = mimeTypes.getMimeTypeFromExtension(extension);
        contentType = !TextUtils.isEmpty(mimeType) ? v_2.b(mimeType) : null;
        // Extensions with no known type fall back to multipart/form-data for the part.
        if (contentType == null) {
            contentType = MULTIPART_FORM_DATA;
        }
        // The part always covers the whole file, from offset 0 to its length.
        return w_2.b.a(name,file.getName(),new FileBody(file,0,file.length(),contentType));
    }
}
