package feature.rss.details;

import feature.description.DescriptionProvider;
import feature.rss.QuoteMatrixListener;

class DescriptionResolver implements DescriptionProvider {
    
    final QuoteMatrixListener content;
    
    DescriptionResolver(QuoteMatrixListener content) {
        this.content = content;
    }
    
    /**
     * Returns null for every input.
     */
    public String getDescription(String str) {
        return null;
    }
}
