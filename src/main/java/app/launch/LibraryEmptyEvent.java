package app.launch;

/**
 * Posted when the last template of an editable library list has been removed.
 */
public class LibraryEmptyEvent {
}
