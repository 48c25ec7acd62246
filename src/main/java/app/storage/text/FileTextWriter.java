/*
 * Writes a fixed string to a path as a cold Observable: each subscription overwrites the file with
 * content, emits a File for that path and completes, and any exception is passed to onError.
 */
package app.storage.text;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 写 text to file
 */
public class FileTextWriter implements TextSource<File> {

    public String content;
    public String path;

    public FileTextWriter(String content, String path){
        this.content = content;
        this.path = path;
    }

    public Observable<File> read(){
        return Observable.create(new ObservableOnSubscribe<File>(){
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try{
                    File file = new File(path);
                    if( !file.exists()){
                        file.createNewFile();
                    }

                    // false opens the file for overwriting, so earlier content is replaced rather
                    // than appended to.
                    FileWriter fileWriter = new FileWriter(path, false);
                    BufferedWriter writer = new BufferedWriter(fileWriter);
                    try {
                        writer.write(content);
                        writer.flush();
                    } finally {
                        // Both writers are closed even if writing fails; the error then reaches
                        // onError through the outer catch.
                        writer.close();
                        fileWriter.close();
                    }

                    File val = new File(path);
                    emitter.onNext(val);
                    emitter.onComplete();

                }catch ( Exception error){
                    emitter.onError(error);
                }
            }
        });
    }

}
