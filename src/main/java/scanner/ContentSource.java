package scanner;

/** What a scanner's controls are filled from: the scan's content. */
public interface ContentSource {
}
