package textbase;

/**
 * Marker of the text recognition library, read to load the class before the recognizer is built.
 */
public final class LibraryInit {
    public static int marker;
}
