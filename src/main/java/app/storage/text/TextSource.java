package app.storage.text;

/**
 * 文本来源
 */
public interface TextSource<T> {

}
