/*
 * Description provider bound to an article view; getDescription returns null for every input.
 */
package feature.rss.details;

import feature.description.DescriptionProvider;

class DescriptionResolver implements DescriptionProvider {
    
    final ArticleView content;
    
    DescriptionResolver(ArticleView content) {
        this.content = content;
    }
    
    public String getDescription(String str) {
        return null;
    }
}
