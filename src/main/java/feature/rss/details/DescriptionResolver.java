package feature.rss.details;

import feature.description.DescriptionProvider;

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
