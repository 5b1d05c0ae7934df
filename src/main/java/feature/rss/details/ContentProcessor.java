/*
 * Receives security definitions for one article, adds each of them to the article text builder,
 * and then resumes loading that key on the same holder.
 */
package feature.rss.details;

import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * Hands the received definitions to the callback, then continues loading the content.
 */
class ContentProcessor implements SecDefListener {
        
    final ArticleTextBuilder target;
    final String key;
    final NewsreadContentHolder holder;
    
    ContentProcessor(NewsreadContentHolder holder, ArticleTextBuilder target, String key) {
        this.holder = holder;
        this.target = target;
        this.key = key;
    }
    
    public void process(SecDefResponse response, ClientContext client, TradeComponent source) {
        for (SecDef secDef : (Iterable<SecDef>) response.getSecDefs()) {
            target.addItem(secDef);
        }
        
        // The load resumes only after every definition has been added, so the builder passed on
        // already holds them; an empty response still resumes the load.
        NewsreadContentHolder.callLoadWithCallback(holder, key, target);
    }
}
