package belvalio;

/**
 * Takes the FX contents a page is to show.
 */
public interface IFXContentProcessor {
    /**
     * Given the FX content whose pairs the page is to show.
     */
    void processContent(FxContent content);
}
