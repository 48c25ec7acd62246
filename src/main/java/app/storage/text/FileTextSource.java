/*
 * Reads a whole UTF-8 text file as a cold Observable: each subscription rereads the file, emits
 * its content as one string and completes, or reports a missing file to onError as a
 * FileNotFoundException.
 */
package app.storage.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 从文件读取TEXT
 */
public class FileTextSource implements TextSource<String> {

    public File file;

    public FileTextSource(File file){
        this.file = file;
    }


    public Observable<String> read(){
        return Observable.create(new ObservableOnSubscribe<String>(){
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if( file.exists() ){
                    StringBuilder sb =  new StringBuilder();
                    String line = null;
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                    InputStreamReader inputStreamReader = new InputStreamReader( fileInputStream, "UTF-8");
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    // readLine drops line terminators, so lines are joined with no separator; a
                    // file holding "a" and "b" on two lines reads as "ab".
                    while ( (line = bufferedReader.readLine() ) !=null){
                        sb.append( line);
                    }
                    bufferedReader.close();
                    inputStreamReader.close();
                    } finally {
                        // Closes the underlying stream even when reading throws; that exception
                        // then reaches the subscriber as an error through Observable.create.
                        fileInputStream.close();
                    }

                    String value = sb.toString();
                    emitter.onNext( value );
                    emitter.onComplete();
                }else {
                    FileNotFoundException error = new FileNotFoundException();
                    emitter.onError( error);
                }
            }
        });
    }

}
